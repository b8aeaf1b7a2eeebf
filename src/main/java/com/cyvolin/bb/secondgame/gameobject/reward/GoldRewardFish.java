/*
 * Goldfish reward drawn with goldfishbottle0 and worth Reward.REWARD_GOLDREWARDFISH (1) base coin;
 * on collection, RewardFish.getReward places the GoldFish that releaseFish returns, already
 * started with moveRandom(1f).
 */
package com.cyvolin.bb.secondgame.gameobject.reward;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Fish.Fish;
import com.cyvolin.bb.secondgame.gameobject.Fish.GoldFish;

public class GoldRewardFish extends RewardFish {

    public GoldRewardFish(GameEngine gameEngine)
    {
        super(gameEngine, R.drawable.goldfishbottle0, Reward.REWARD_GOLDREWARDFISH);
    }


    @Override
    public Fish releaseFish(GameEngine gameEngine)
    {
        GoldFish fish = new GoldFish(gameEngine);
        fish.moveRandom(1f);
        return fish;
    }

}
