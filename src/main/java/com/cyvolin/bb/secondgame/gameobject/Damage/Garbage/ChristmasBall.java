/*
 * Christmas ball garbage with mass 0.1 and damage of 2. It picks one of three images at random,
 * then builds collision circles.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

import java.util.Random;

public class ChristmasBall extends Garbage
{
    public ChristmasBall(GameEngine engine)
    {
        super(engine, R.drawable.christmasball0, 0.1);
        m_damage = Damage.DAMAGE_CHRISTMASBALL;

        // nextInt(3) gives 0 to 2. A result of 0 leaves christmasball0 in place.
        int newDraw = new Random().nextInt(2 + 1);
        switch (newDraw)
        {
            case 1:
                changeDrawable(engine, R.drawable.christmasball1);
                break;
            case 2:
                changeDrawable(engine, R.drawable.christmasball2);
                break;
        }
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
