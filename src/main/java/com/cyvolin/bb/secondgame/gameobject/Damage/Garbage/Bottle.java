/*
 * Bottle garbage with mass 0.1 and bottle damage of 5. It picks one of four images at random, then
 * builds collision circles.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

import java.util.Random;

public class Bottle extends Garbage
{
    public Bottle(GameEngine engine)
    {
        super(engine, R.drawable.bottle0, 0.1);
        m_damage = Damage.DAMAGE_BOTTLE;

        // nextInt(4) gives 0 to 3, each equally likely. A result of 0 keeps bottle0.
        int newDraw = new Random().nextInt(3 + 1);
        switch (newDraw)
        {
            case 1:
                changeDrawable(engine, R.drawable.bottle1);
                break;
            case 2:
                changeDrawable(engine, R.drawable.bottle2);
                break;
            case 3:
                changeDrawable(engine, R.drawable.bottle3);
                break;
        }
        // The circles are built after the image is chosen.
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
