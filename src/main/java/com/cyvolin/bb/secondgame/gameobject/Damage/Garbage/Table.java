/*
 * Builds the table garbage object: hands Garbage the closet drawable and 1.0, sets DAMAGE_TABLE,
 * then fits automatic collision circles to the image size.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

public class Table extends Garbage
{
    public Table(GameEngine gameEngine)
    {
        super(gameEngine, R.drawable.closet, 1.0);
        m_damage = Damage.DAMAGE_TABLE;
        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }
}
