/*
 * Christmas tree garbage with mass 1. Its damage is an alias of chair damage at 15, and its
 * collision circles come from the image size.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

public class ChristmasTree extends Garbage
{
    public ChristmasTree(GameEngine engine)
    {
        super(engine, R.drawable.christmastree, 1);
        m_damage = Damage.DAMAGE_CHRISTMASTREE;
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
