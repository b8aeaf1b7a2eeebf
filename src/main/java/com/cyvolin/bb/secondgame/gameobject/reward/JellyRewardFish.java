/*
 * Jellyfish reward drawn with jellyfishbag0 and worth Reward.REWARD_JELLYREWARDFISH (2) base
 * coins; on collection, RewardFish.getReward places the JellyFish that releaseFish returns,
 * already started with moveRandom(0.2f).
 */
package com.cyvolin.bb.secondgame.gameobject.reward;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Fish.Fish;
import com.cyvolin.bb.secondgame.gameobject.Fish.JellyFish;

public class JellyRewardFish extends RewardFish {

    public JellyRewardFish(GameEngine gameEngine)
    {
        super(gameEngine, R.drawable.jellyfishbag0, Reward.REWARD_JELLYREWARDFISH);
    }


    @Override
    public Fish releaseFish(GameEngine gameEngine)
    {
        JellyFish fish = new JellyFish(gameEngine);
        fish.moveRandom(0.2f);
        return fish;
    }

}
