/*
 * Input controller with no view and no sensors: its factors change only through the two setters,
 * and its lifecycle and frame callbacks do nothing beyond the base class.
 */
package com.cyvolin.bb.secondgame.input;

import android.graphics.Canvas;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.view.ViewPort;

public class SimulationInputController extends InputControllerBase {
    public SimulationInputController() {
        super(InputType.JOYSTICK);
    }

    @Override
    public void startGame() {
        super.startGame();
    }

    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort) {
        super.onDraw(canvas, viewPort);
    }

    @Override
    public void onUpdate(GameEngine game, long elapsedMillis) {
        super.onUpdate(game, elapsedMillis);
    }

    public void setHorizontalFactor(double horizontalFactor) {
        // Values outside -1 to 1 are ignored and the previous factor kept, e.g. 1.5 changes
        // nothing while -0.25 is stored; NaN also fails both tests.
        if (horizontalFactor >= -1 && horizontalFactor <= 1) {
            this.horizontalFactor = horizontalFactor;
        }
    }

    public void setVerticalFactor(double verticalFactor) {
        if (verticalFactor >= -1 && verticalFactor <= 1) {
            this.verticalFactor = verticalFactor;
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
