/*
 * Counts events where a boat starts searching for its target toward the CHAMELEON achievement. It
 * resumes from a saved count and completes at the given maximum with its own reward.
 */
package com.cyvolin.bb.secondgame.gameobject.achievement;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.achievement.AchievementType;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gameobject.reward.Reward;

public class AchievementChameleon extends Achievement {

    public AchievementChameleon(GameEngine gameEngine, int currentCount, int maxCount) {
        super(gameEngine, AchievementType.CHAMELEON, gameEngine.getContext().getResources().getString(R.string.achievement_name_chameleon), Reward.ACHIEVEMENT_CHAMELEON);
        setCurrentCount(currentCount);
        setMaxCount(maxCount);
    }


    @Override
    public void onEvent(GameEvent gameEvent) {
        // Only BOAT_TARGET_SEARCHING counts; any other event is ignored.
        if (gameEvent == GameEvent.BOAT_TARGET_SEARCHING) {
            increaseCount();
        }
    }
}
