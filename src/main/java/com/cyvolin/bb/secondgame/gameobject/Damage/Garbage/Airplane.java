/*
 * Garbage with airplane damage, an alias of boat damage at 100, and a light mass of 0.1. Its
 * collision circles come from the image size.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

public class Airplane extends Garbage
{
    public Airplane(GameEngine engine)
    {
        super(engine, R.drawable.airplane, 0.1);
        m_damage = Damage.DAMAGE_AIRPLANE;
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
