package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;

public class Tablet extends Garbage
{
    public Tablet(GameEngine gameEngine)
    {
        // Collision circles need the image width and height set by super.
        super(gameEngine, R.drawable.tablet, 0.1);
        m_damage = 7;
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
