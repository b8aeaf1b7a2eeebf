/*
 * Football garbage with mass 0.3 and football damage of 5. Its collision circles come from the
 * image size.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

public class Football extends Garbage
{
    public Football(GameEngine engine)
    {
        super(engine, R.drawable.football, 0.3);
        m_damage = Damage.DAMAGE_FOOTBALL;
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
