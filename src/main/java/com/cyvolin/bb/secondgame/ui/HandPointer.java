/*
 * Hand-shaped sprite whose click animation is loaded but held still at construction until doClick
 * resumes it.
 */
package com.cyvolin.bb.secondgame.ui;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;

public class HandPointer extends Sprite {

    public static final int LAYER = 5;

    public HandPointer(GameEngine gameEngine) {
        super(gameEngine, R.drawable.handpointer0);

        m_useViewportCoordinates = false;

        setAnimation(gameEngine, R.drawable.animation_handpointer);
        // Stopped right away so the pointer shows a still frame until doClick.
        stopAnimation();
    }

    public void doClick() {
        resumeAnimation();
    }

    @Override
    public void childRemoved(GameObject child) {

    }

    @Override
    public void startGame() {

    }
}
