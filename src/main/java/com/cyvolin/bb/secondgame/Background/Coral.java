/*
 * A coral sprite built from the fixed coral drawable. It moves through the base Sprite update and
 * removes itself once it lies more than one width left of the view.
 */
package com.cyvolin.bb.secondgame.Background;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;

public class Coral extends Sprite{

    public  static final int LAYER = 2;

    public Coral(GameEngine _engine) {
        super(_engine, R.drawable.coral);
    }

    @Override
    public void onUpdate(GameEngine _engine, long _time) {
        super.onUpdate(_engine, _time);

        //get the view so we can remove the coral if its gone off the screen
        if (positionVector.x < _engine.viewPort.getCurrentViewRectangle().left - width) {
            // The width margin keeps the coral until it is fully out of view on the left.
            removeFromGameEngine(_engine);

        }
    }

    @Override
    public void startGame() {

    }

    @Override
    public void childRemoved(GameObject _gameObject) {

    }
}
