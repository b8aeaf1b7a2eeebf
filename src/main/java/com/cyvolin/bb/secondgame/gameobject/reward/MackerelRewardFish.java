/*
 * Mackerel reward drawn with mackerelnet0 and worth Reward.REWARD_MACKERELREWARDFISH (3) base
 * coins; on collection, RewardFish.getReward places the Mackerel that releaseFish returns, already
 * started with moveRandom(1f).
 */
package com.cyvolin.bb.secondgame.gameobject.reward;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Fish.Fish;
import com.cyvolin.bb.secondgame.gameobject.Fish.Mackerel;

public class MackerelRewardFish extends RewardFish {

    public MackerelRewardFish(GameEngine gameEngine)
    {
        super(gameEngine, R.drawable.mackerelnet0, Reward.REWARD_MACKERELREWARDFISH);
    }

    @Override
    public Fish releaseFish(GameEngine gameEngine)
    {
        Mackerel fish = new Mackerel(gameEngine);
        fish.moveRandom(1f);
        return fish;
    }

}
