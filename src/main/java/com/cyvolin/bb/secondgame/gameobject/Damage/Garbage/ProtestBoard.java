/*
 * Builds the protest board garbage object: hands Garbage the protestboard drawable and 0.1, sets
 * DAMAGE_PROTESTBOARD, then fits automatic collision circles to the image size.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

public class ProtestBoard extends Garbage
{
    public ProtestBoard(GameEngine gameEngine)
    {
        super(gameEngine, R.drawable.protestboard, 0.1);
        m_damage = Damage.DAMAGE_PROTESTBOARD;
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
