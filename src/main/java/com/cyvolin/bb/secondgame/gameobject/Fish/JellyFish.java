/*
 * An animated jellyfish. Fish supplies the drifting and turning, and this class keeps the
 * jellyfish at or past sea level and removes it once it is out of bounds.
 */
package com.cyvolin.bb.secondgame.gameobject.Fish;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;

public class JellyFish extends Fish {

    public JellyFish(GameEngine engine) {
        super(engine, R.drawable.jellyfish0);
        setAnimation(engine, R.drawable.jellyfish_animation);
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

        // Removed outside the y range 0 to maxScreenHeight, or once it is a full width behind the
        // view's left edge.
        if (positionVector.y < 0 || positionVector.y > engine.maxScreenHeight || positionVector.x < engine.viewPort.getCurrentViewRectangle().left - width) {
            removeFromGameEngine(engine);
        }
    }
}
