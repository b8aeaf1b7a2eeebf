/*
 * Builds the vase garbage object: hands Garbage the vase drawable and 0.2, sets DAMAGE_VASE, then
 * fits automatic collision circles to the image size.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

public class Vase extends Garbage
{
    public Vase(GameEngine gameEngine)
    {
        super(gameEngine, R.drawable.vase, 0.2);
        m_damage = Damage.DAMAGE_VASE;
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
