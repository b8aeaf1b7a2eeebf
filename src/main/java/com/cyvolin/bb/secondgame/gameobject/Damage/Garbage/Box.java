/*
 * Box garbage with mass 0.3 and box damage of 8. Its collision circles come from the image size.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

public class Box extends Garbage
{
    public Box(GameEngine engine)
    {
        super(engine, R.drawable.box, 0.3);
        m_damage = Damage.DAMAGE_BOX;
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
