/*
 * Diver reward drawn with divercage0 and worth Reward.REWARD_CAGEDIVER (5) base coins; on
 * collection, RewardDiver.getReward places the Diver that releaseDiver returns, already started
 * with moveRandom(0.1f).
 */
package com.cyvolin.bb.secondgame.gameobject.reward;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Fish.Diver;

public class CageDiver extends RewardDiver {

    public CageDiver(GameEngine gameEngine)
    {
        super(gameEngine, R.drawable.divercage0, Reward.REWARD_CAGEDIVER);
    }


    @Override
    public Diver releaseDiver(GameEngine gameEngine)
    {
        Diver diver = new Diver(gameEngine);
        diver.moveRandom(0.1f);
        return diver;
    }

}
