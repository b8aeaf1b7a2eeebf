/*
 * Builds the tablet garbage object: hands Garbage the tablet drawable and 0.1, sets DAMAGE_TABLET,
 * then fits automatic collision circles to the image size.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

public class Tablet extends Garbage
{
    public Tablet(GameEngine gameEngine)
    {
        super(gameEngine, R.drawable.tablet, 0.1);
        m_damage = Damage.DAMAGE_TABLET;
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
