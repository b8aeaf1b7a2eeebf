/*
 * Builds the palette garbage object: hands Garbage the palette drawable and 0.3, sets
 * DAMAGE_PALETTE, then fits automatic collision circles to the image size.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

public class Palette extends Garbage
{
    public Palette(GameEngine gameEngine)
    {
        super(gameEngine, R.drawable.palette, 0.3);
        m_damage = Damage.DAMAGE_PALETTE;
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
