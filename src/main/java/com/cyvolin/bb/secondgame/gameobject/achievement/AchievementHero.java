/*
 * Counts hits on reward fish toward the HERO achievement. It resumes from a saved count and
 * completes at the given maximum, paying its own reward.
 */
package com.cyvolin.bb.secondgame.gameobject.achievement;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.achievement.AchievementType;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gameobject.reward.Reward;

public class AchievementHero extends Achievement  {

    public AchievementHero(GameEngine gameEngine, int currentCount, int maxCount) {
        super(gameEngine, AchievementType.HERO, gameEngine.getContext().getResources().getString(R.string.achievement_name_hero), Reward.ACHIEVEMENT_HERO);
        setCurrentCount(currentCount);
        setMaxCount(maxCount);
    }


    @Override
    public void onEvent(GameEvent gameEvent) {
        // Only HIT_REWARD_FISH advances progress; every other event is ignored.
        if (gameEvent == GameEvent.HIT_REWARD_FISH) {
            increaseCount();
        }
    }

}
