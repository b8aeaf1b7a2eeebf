/*
 * Closet garbage with mass 1 and closet damage of 20. Its collision circles come from the image
 * size.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

public class Closet extends Garbage
{
    public Closet(GameEngine engine)
    {
        super(engine, R.drawable.closet, 1);
        m_damage = Damage.DAMAGE_CLOSET;
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
