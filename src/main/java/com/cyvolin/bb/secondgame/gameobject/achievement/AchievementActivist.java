/*
 * Counts boat scare-off events toward the ACTIVIST achievement. It starts from a saved count and
 * completes at the given maximum, paying its reward from Reward.
 */
package com.cyvolin.bb.secondgame.gameobject.achievement;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.achievement.AchievementType;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gameobject.reward.Reward;

public class AchievementActivist extends Achievement{


    public AchievementActivist(GameEngine gameEngine, int currentCount, int maxCount) {
        super(gameEngine, AchievementType.ACTIVIST, gameEngine.getContext().getResources().getString(R.string.achievement_name_activist), Reward.ACHIEVEMENT_ACTIVIST);
        setCurrentCount(currentCount);
        setMaxCount(maxCount);
    }


    @Override
    public void onEvent(GameEvent gameEvent) {
        // Only SCARE_OFF_BOAT advances progress; every other event is ignored.
        if (gameEvent == GameEvent.SCARE_OFF_BOAT) {
            increaseCount();
        }
    }
}
