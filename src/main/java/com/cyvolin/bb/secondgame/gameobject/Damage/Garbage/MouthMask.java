/*
 * Builds the mouth mask garbage object: hands Garbage the mouthmask drawable and 0.1, sets
 * DAMAGE_MOUTHMASK, then fits automatic collision circles to the image size.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

public class MouthMask extends Garbage
{
    public MouthMask(GameEngine gameEngine)
    {
        super(gameEngine, R.drawable.mouthmask, 0.1);
        m_damage = Damage.DAMAGE_MOUTHMASK;
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
