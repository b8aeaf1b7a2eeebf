/*
 * An animated mackerel. Fish supplies the random motion and turning, and this class applies the
 * sea-level clamp and removes the mackerel when it leaves the play area.
 */
package com.cyvolin.bb.secondgame.gameobject.Fish;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;

public class Mackerel extends Fish {

    public Mackerel(GameEngine engine) {
        super(engine, R.drawable.mackerel0);
        setAnimation(engine, R.drawable.mackerel_animation);
        resumeAnimation();
    }

    @Override
    public void startGame() {
    }

    @Override
    public void onUpdate(GameEngine engine, long elapsedMillis) {
        super.onUpdate(engine, elapsedMillis);

        // A y value smaller than seaLevelPositionAbsolute is set back to it.
        if (positionVector.y < engine.seaLevelPositionAbsolute) {
            setPosition(positionVector.x, engine.seaLevelPositionAbsolute);
        }

        // Removed when y leaves the range 0 to maxScreenHeight, or when the mackerel is more than
        // its width left of the view.
        if (positionVector.y < 0 || positionVector.y > engine.maxScreenHeight || positionVector.x < engine.viewPort.getCurrentViewRectangle().left - width) {
            removeFromGameEngine(engine);
        }
    }
}
