/*
 * Builds the milk carton garbage object: hands Garbage the milk drawable and 0.2, sets
 * DAMAGE_MILKCARTON, then fits automatic collision circles to the image size.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

public class MilkCarton extends Garbage
{
    public MilkCarton(GameEngine gameEngine)
    {
        super(gameEngine, R.drawable.milk, 0.2);
        m_damage = Damage.DAMAGE_MILKCARTON;
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
