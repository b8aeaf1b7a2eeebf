/*
 * Chair garbage with mass 1 and chair damage of 15. Its collision circles come from the image
 * size.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

public class Chair extends Garbage
{
    public Chair(GameEngine engine)
    {
        super(engine, R.drawable.chair, 1);
        m_damage = Damage.DAMAGE_CHAIR;
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
