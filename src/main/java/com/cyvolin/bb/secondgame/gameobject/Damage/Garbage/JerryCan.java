/*
 * Builds the jerry can garbage object: hands Garbage the jerrycan drawable and 0.1, sets
 * DAMAGE_JERRYCAN, then fits automatic collision circles to the image size.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

public class JerryCan extends Garbage
{
    public JerryCan(GameEngine gameEngine)
    {
        super(gameEngine, R.drawable.jerrycan, 0.1);
        m_damage = Damage.DAMAGE_JERRYCAN;
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
