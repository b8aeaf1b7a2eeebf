/*
 * An animated seaweed bush, passing its first frame and animation resources to the base.
 */
package com.cyvolin.bb.secondgame.Background;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;

public class ZeeWierGreenBush extends ZeeWier {
    public ZeeWierGreenBush(GameEngine _engine) {
        super(_engine, R.drawable.zeewiergreenbush0, R.drawable.animation_zeewiergreenbush);
    }
}
