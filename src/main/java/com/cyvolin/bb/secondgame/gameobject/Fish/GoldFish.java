/*
 * An animated gold fish. Fish supplies the motion and turning, and this class clamps the fish at
 * sea level and removes it once it leaves the play area.
 */
package com.cyvolin.bb.secondgame.gameobject.Fish;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;

public class GoldFish extends Fish {

    public GoldFish(GameEngine engine) {
        super(engine, R.drawable.goldfish0);
        setAnimation(engine, R.drawable.goldfish_animation);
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

        // Removed when y leaves the range 0 to maxScreenHeight, or when the fish is more than its
        // width left of the view.
        if (positionVector.y < 0 || positionVector.y > engine.maxScreenHeight || positionVector.x < engine.viewPort.getCurrentViewRectangle().left - width) {
            removeFromGameEngine(engine);
        }
    }

}
