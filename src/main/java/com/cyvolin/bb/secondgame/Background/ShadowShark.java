/*
 * An animated, partly transparent shark silhouette. The constructor gives it one push of (50,0)
 * and starts its animation. It is removed once it lies more than its width left of the view.
 */
package com.cyvolin.bb.secondgame.Background;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;
import com.cyvolin.bb.secondgame.vector.PVector;

public class ShadowShark extends Sprite {

    public  static final int LAYER = 2;
    public ShadowShark(GameEngine _engine) {
        super(_engine, R.drawable.shadowshark0);
        // Alpha 75 draws the shark faded, as a shadow behind the play layer.
        m_alpha = 75;
        setAnimation(_engine,R.drawable.shadowshark_animation);
        resumeAnimation();
        applyForce(new PVector(50,0));
    }

    @Override
    public void onUpdate(GameEngine _engine, long _time) {
        super.onUpdate(_engine,_time);
        if (positionVector.x < _engine.viewPort.getCurrentViewRectangle().left - width) {
            removeFromGameEngine(_engine);
        }
    }


    @Override
    public void startGame() {

    }

    @Override
    public void childRemoved(GameObject _gameObject) {
        // The animation is stopped on any child removal.
        stopAnimation();
    }
}
