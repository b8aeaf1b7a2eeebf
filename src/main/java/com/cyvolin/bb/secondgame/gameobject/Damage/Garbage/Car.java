/*
 * Car garbage with mass 1 and car damage of 50. Its collision circles come from the image size.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

public class Car extends Garbage
{
    public Car(GameEngine engine)
    {
        super(engine, R.drawable.car, 1);
        m_damage = Damage.DAMAGE_CAR;

        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
