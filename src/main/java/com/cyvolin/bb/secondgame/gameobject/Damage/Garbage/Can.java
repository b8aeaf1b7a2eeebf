/*
 * Can garbage with mass 0.1 and can damage of 5. Its collision circles come from the image size.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

public class Can extends Garbage
{
    public Can(GameEngine engine)
    {
        super(engine, R.drawable.can, 0.1);
        m_damage = Damage.DAMAGE_CAN;
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
