/*
 * Abstract base sprite for pollution that carries a damage amount and a collision block time of
 * 2000, with empty game-start and child-removed hooks; explode only shows the damage as floating
 * red text and does not remove the object.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Polution;

import android.graphics.Color;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;
import com.cyvolin.bb.secondgame.ui.FloatableText;
import com.cyvolin.bb.secondgame.vector.PVector;

public abstract class Polution extends Sprite
{
    @Override
    public void startGame()
    {

    }

    @Override
    public void childRemoved(GameObject gameObject) {

    }

    /**
     * Stays 0 unless a subclass sets it; Oil sets DAMAGE_OIL in setMass.
     */
    protected int m_damage = 0;
    protected int m_collisionBlockTime = 2000;

    public Polution(GameEngine gameEngine, int imageID)
    {
        super(gameEngine, imageID);
    }

    public int getDamage()
    {
        return m_damage;
    }

    public int getCollisionBlockTime()
    {
        return m_collisionBlockTime;
    }

    public void explode(GameEngine gameEngine)
    {
        PVector screenPos = gameEngine.viewPort.translateGamePositionToScreen(positionVector);
        // Text reads "-" plus the damage, e.g. damage 10 shows -10, at the object's screen
        // position.
        FloatableText damage = new FloatableText(gameEngine, screenPos.x, screenPos.y, 500, 0, "-"+m_damage, Color.RED, -0.2f, 0, -0.1);
        damage.addToGameEngine(gameEngine, FloatableText.LAYER);
    }
}
