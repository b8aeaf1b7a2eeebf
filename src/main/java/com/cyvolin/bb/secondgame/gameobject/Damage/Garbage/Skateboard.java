package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;

public class Skateboard extends Garbage
{
    public Skateboard(GameEngine gameEngine)
    {
        // Collision circles are sized from the image dimensions set by super.
        super(gameEngine, R.drawable.skateboard, 0.2);
        m_damage = 3;
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
