/*
 * Bag garbage with mass 0.1 and bag damage. It picks one of three images at random and then builds
 * collision circles.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

import java.util.Random;

public class Bag extends Garbage
{
    public Bag(GameEngine engine)
    {
        super(engine, R.drawable.bag0, 0.1);
        m_damage = Damage.DAMAGE_BAG;

        // nextInt(3) gives 0, 1 or 2. A result of 0 matches no case and keeps bag0.
        int newDraw = new Random().nextInt(2 + 1);
        switch (newDraw)
        {
            case 1:
                changeDrawable(engine, R.drawable.bag1);
                break;
            case 2:
                changeDrawable(engine, R.drawable.bag2);
                break;
        }
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
