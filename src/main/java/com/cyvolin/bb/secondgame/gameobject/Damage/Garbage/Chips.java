/*
 * Chips garbage with mass 0.1 and chips damage of 2. Its collision circles come from the image
 * size.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

public class Chips extends Garbage
{
    public Chips(GameEngine engine)
    {
        super(engine, R.drawable.chips, 0.1);
        m_damage = Damage.DAMAGE_CHIPS;
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
