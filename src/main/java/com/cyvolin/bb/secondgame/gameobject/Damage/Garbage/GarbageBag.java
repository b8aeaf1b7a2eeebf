/*
 * Garbage bag with mass 0.3 and damage of 8. It picks one of three images at random, then builds
 * collision circles for the chosen image.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

import java.util.Random;

public class GarbageBag extends Garbage
{
    public GarbageBag(GameEngine engine)
    {
        super(engine, R.drawable.garbagebag0, 0.3);
        m_damage = Damage.DAMAGE_GARBAGEBAG;

        // nextInt(3) gives 0 to 2. A result of 0 matches no case and keeps garbagebag0.
        int newDraw = new Random().nextInt(2 + 1);
        switch (newDraw)
        {
            case 1:
                changeDrawable(engine, R.drawable.garbagebag1);
                break;
            case 2:
                changeDrawable(engine, R.drawable.garbagebag2);
                break;
        }
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
