/*
 * Single callback for objects that react to dispatched GameEvent values.
 */
package com.cyvolin.bb.secondgame.event;

public interface GameEventListener {
    void onEvent(GameEvent event);
}
