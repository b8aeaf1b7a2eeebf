/*
 * Small animated seaweed leaves, passing their first frame and animation resources to the base.
 */
package com.cyvolin.bb.secondgame.Background;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;

public class ZeeWierSmallGreenLeafs extends ZeeWier {
    public ZeeWierSmallGreenLeafs(GameEngine _engine) {
        super(_engine, R.drawable.zeewiersmallgreenleafs0, R.drawable.animation_zeewiersmallgreenleafs);
    }
}
