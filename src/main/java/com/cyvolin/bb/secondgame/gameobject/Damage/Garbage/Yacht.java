/*
 * Builds the yacht garbage object: hands Garbage the yacht drawable and 0.1, sets DAMAGE_YACHT,
 * then fits automatic collision circles to the image size.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

public class Yacht extends Garbage
{
    public Yacht(GameEngine gameEngine)
    {
        super(gameEngine, R.drawable.yacht, 0.1);
        m_damage = Damage.DAMAGE_YACHT;
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
