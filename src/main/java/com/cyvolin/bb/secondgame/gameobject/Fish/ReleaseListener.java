/*
 * Declares one callback that receives the game engine when a release happens.
 */
package com.cyvolin.bb.secondgame.gameobject.Fish;

import com.cyvolin.bb.secondgame.engine.GameEngine;

public interface ReleaseListener {
    void released(GameEngine engine);
}
