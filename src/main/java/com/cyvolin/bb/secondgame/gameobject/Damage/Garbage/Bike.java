/*
 * Bike garbage with mass 0.3 and bike damage. It picks one of three images at random, then builds
 * collision circles.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

import java.util.Random;

public class Bike extends Garbage
{
    public Bike(GameEngine engine)
    {
        super(engine, R.drawable.bike0, 0.3);
        m_damage = Damage.DAMAGE_BIKE;

        // nextInt(3) gives 0 to 2. A result of 0 keeps the bike0 image set in the constructor.
        int newDraw = new Random().nextInt(2 + 1);
        switch (newDraw)
        {
            case 1:
                changeDrawable(engine, R.drawable.bike1);
                break;
            case 2:
                changeDrawable(engine, R.drawable.bike2);
                break;
        }
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
