/*
 * Barrel garbage with mass 0.5 and barrel damage of 10. Its collision circles come from the image
 * size.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

public class Barrel extends Garbage
{
    public Barrel(GameEngine engine)
    {
        super(engine, R.drawable.barrel, 0.5);
        m_damage = Damage.DAMAGE_BARREL;
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
