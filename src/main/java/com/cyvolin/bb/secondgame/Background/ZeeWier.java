/*
 * Abstract base for seaweed sprites. One constructor gives a still sprite; the other sets an
 * animation and starts it immediately. Each update runs the base Sprite update, then removes the
 * seaweed once it lies more than one width left of the view.
 */
package com.cyvolin.bb.secondgame.Background;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;

public abstract class ZeeWier extends Sprite {
    public ZeeWier(GameEngine _engine, int _resource) {
        super(_engine,_resource);
    }

    public ZeeWier(GameEngine _engine, int _resource, int _animationResource) {
        super(_engine,_resource);
        // The animation is set before resuming, so it plays from construction onward.
        setAnimation(_engine,_animationResource);
        resumeAnimation();
    }
    public  static final int LAYER = 2;

    @Override
    public void onUpdate(GameEngine _engine, long _time) {
        super.onUpdate(_engine,_time);

        //if the whole seaweed has moved off the screen then remove
        if (positionVector.x < (_engine.viewPort.getCurrentViewRectangle().left - width)) {
            // Removal waits until the full width has passed the view's left edge.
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
