/*
 * Base for edible sprites that carry a health value and declare LAYER = 3. Eating one shows a
 * floating "+health" label where it sits on screen. Each update removes it once it leaves the
 * playfield vertically or falls behind the left edge of the view. Subclasses extend eat,
 * changeHealth and removal to drive their particle effects.
 */
package com.cyvolin.bb.secondgame.gameobject.Food;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;
import com.cyvolin.bb.secondgame.ui.FloatableText;
import com.cyvolin.bb.secondgame.vector.PVector;

public abstract class Food extends Sprite {
    public static final int LAYER = 3;

    protected int m_health;

    public Food(GameEngine gameEngine, int imageId, int health) {
        super(gameEngine, imageId);
        this.m_health = health;
    }

    public int getHealth() {return m_health;}

    @Override
    public void startGame() {

    }

    public void eat(GameEngine gameEngine) {
        // The label lives in screen coordinates, so the game position is translated through the
        // viewport first.
        PVector screenPos = gameEngine.viewPort.translateGamePositionToScreen(this.positionVector);
        FloatableText text = new FloatableText(gameEngine, screenPos.x, screenPos.y, 500, 0,
                "+" + m_health, -13447886, -0.2f, 0, -0.1);
        text.addToGameEngine(gameEngine, FloatableText.LAYER);
    }

    @Override
    public void childRemoved(GameObject gameObject) {

    }

    public void changeHealth(int newHealth) {
        m_health=newHealth;
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long lastFrameTimeInterval) {
        super.onUpdate(gameEngine, lastFrameTimeInterval);
        // The left bound subtracts width so the object is fully out of view before removal. For
        // example, with view left 1000 and width 20 it is removed only once x < 980.
        if (positionVector.y < 0 || positionVector.y > gameEngine.maxScreenHeight
            || positionVector.x < gameEngine.viewPort.getCurrentViewRectangle().left - width) {
            removeFromGameEngine(gameEngine);
        }
    }


}
