/*
 * A cloud sprite that moves through the base Sprite update. It removes itself once its x lies more
 * than one sprite width left of the view.
 */
package com.cyvolin.bb.secondgame.Background;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;

public class Cloud extends Sprite{

    public  static final int LAYER = 2;

    public Cloud(GameEngine _engine, int _resource) {
        super(_engine, _resource);
    }

    @Override
    public void onUpdate(GameEngine _engine, long _time) {
        super.onUpdate(_engine, _time);


        //get the view so we can remove the cloud if its gone off the screen
        if (positionVector.x < _engine.viewPort.getCurrentViewRectangle().left - width) {
            // Removal uses the engine's viewport, so clouds are dropped as the view scrolls right
            // past them.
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
