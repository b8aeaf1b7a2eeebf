/*
 * Tall animated seaweed strands, passing their first frame and animation resources to the base.
 */
package com.cyvolin.bb.secondgame.Background;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;

public class ZeeWierHighGreenStrings extends ZeeWier {
    public ZeeWierHighGreenStrings(GameEngine _engine) {
        super(_engine, R.drawable.zeewierhighgreenstrings0, R.drawable.animation_zeewierhighgreenstrings);
    }
}
