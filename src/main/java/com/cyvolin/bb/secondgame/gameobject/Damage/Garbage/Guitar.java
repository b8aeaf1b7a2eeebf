/*
 * Guitar garbage with mass 0.2 and guitar damage of 4. Its collision circles come from the image
 * size.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

public class Guitar extends Garbage
{
    public Guitar(GameEngine engine)
    {
        super(engine, R.drawable.guitar, 0.2);
        m_damage = Damage.DAMAGE_GUITAR;
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
