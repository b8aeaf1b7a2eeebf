/*
 * Draws the harpoon cannon sprite; it has no behaviour of its own, since JapaneseBoat sets its
 * position and rotation each update and draws it.
 */
package com.cyvolin.bb.secondgame.gameobject.Boat;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;

public class JapaneseBoatCanon extends Sprite {

    public JapaneseBoatCanon(GameEngine gameEngine) {
        super(gameEngine, R.drawable.japaneseboatcanon);
    }

    @Override
    public void startGame() {

    }

    @Override
    public void childRemoved(GameObject gameObject) {
    }
}
