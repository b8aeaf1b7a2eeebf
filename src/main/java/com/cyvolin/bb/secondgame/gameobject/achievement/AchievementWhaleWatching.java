/*
 * Whale-watching achievement that advances its count on each GameEvent.HIT_REWARD_ZODIAC event.
 * The constructor takes the current count and the maximum from the caller so stored progress
 * continues, and it pays Reward.ACHIEVEMENT_WHALE_WATCHING (300).
 */
package com.cyvolin.bb.secondgame.gameobject.achievement;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.achievement.AchievementType;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gameobject.reward.Reward;

public class AchievementWhaleWatching extends Achievement {

    public AchievementWhaleWatching(GameEngine gameEngine, int currentCount, int maxValue)
    {
        super(gameEngine, AchievementType.WHALE_WATCHING, gameEngine.getContext().getResources().getString(R.string.achievement_name_whale_watching), Reward.ACHIEVEMENT_WHALE_WATCHING);

        setCurrentCount(currentCount);
        setMaxCount(maxValue);
    }


    @Override
    public void onEvent(GameEvent event)
    {
        if (event == GameEvent.HIT_REWARD_ZODIAC) {
            increaseCount();
        }
    }
}
