package com.cyvolin.bb.secondgame.gameobject.reward;

import com.cyvolin.bb.secondgame.engine.GameEngine;

/**
 * Called when the player collects the item. Returns the coin amount after the multiplier.
 */
public interface RewardInterface {

    /**
     *
     * Player hat etwas genommen, also einsammeln und Partikeleffekte starten!
     *
     * @param gameEngine
     * @return Punkteergebnis
     */
    int getReward(GameEngine gameEngine);
}
