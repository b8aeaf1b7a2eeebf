/*
 * Builds the skateboard garbage object: hands Garbage the skateboard drawable and 0.2, sets
 * DAMAGE_SKATEBOARD, then fits automatic collision circles to the image size.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

public class Skateboard extends Garbage
{
    public Skateboard(GameEngine gameEngine)
    {
        super(gameEngine, R.drawable.skateboard, 0.2);
        m_damage = Damage.DAMAGE_SKATEBOARD;
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
