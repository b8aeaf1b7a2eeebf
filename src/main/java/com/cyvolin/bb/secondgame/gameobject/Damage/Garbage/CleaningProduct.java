/*
 * Cleaning product garbage with mass 0.1. Its damage equals bottle damage. It picks one of three
 * images at random, then builds collision circles.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

import java.util.Random;

public class CleaningProduct extends Garbage
{
    public CleaningProduct(GameEngine engine)
    {
        super(engine, R.drawable.cleaningproduct0, 0.1);
        m_damage = Damage.DAMAGE_CLEANING_PRODUCT;

        // nextInt(3) gives 0 to 2. A result of 0 keeps cleaningproduct0.
        int newDraw = new Random().nextInt(2 + 1);
        switch (newDraw)
        {
            case 1:
                changeDrawable(engine, R.drawable.cleaningproduct1);
                break;
            case 2:
                changeDrawable(engine, R.drawable.cleaningproduct2);
                break;
        }
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
