/*
 * Builds the tennis racket garbage object: hands Garbage the tennisracket drawable and 0.3, sets
 * DAMAGE_TENNISRACKET, then fits automatic collision circles to the image size.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

public class TennisRacket extends Garbage
{
    public TennisRacket(GameEngine gameEngine)
    {
        super(gameEngine, R.drawable.tennisracket, 0.3);
        m_damage = Damage.DAMAGE_TENNISRACKET;
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
