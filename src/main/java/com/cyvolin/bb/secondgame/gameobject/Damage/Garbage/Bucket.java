/*
 * Bucket garbage with mass 0.1 and bucket damage of 2. It shows one of two images at random.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

import java.util.Random;

public class Bucket extends Garbage
{
    public Bucket(GameEngine engine)
    {
        super(engine, R.drawable.bucket0, 0.1);
        m_damage = Damage.DAMAGE_BUCKET;

        // nextInt(2) gives 0 or 1. Only 1 switches the image, so each image has an even chance.
        int newDraw = new Random().nextInt(1 + 1);
        switch (newDraw)
        {
            case 1:
                changeDrawable(engine, R.drawable.bucket1);
                break;
        }

        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
