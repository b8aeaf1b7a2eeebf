/*
 * Pass-or-fail achievement for CLEAN_WHALE with no counter. A garbage hit fails it, and reaching
 * FINISH without one completes it and pays its reward.
 */
package com.cyvolin.bb.secondgame.gameobject.achievement;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.achievement.AchievementType;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gameobject.reward.Reward;

public class AchievementCleanWhale extends Achievement {

    public AchievementCleanWhale(GameEngine gameEngine) {
        super(gameEngine, AchievementType.CLEAN_WHALE, gameEngine.getContext().getResources().getString(R.string.achievement_name_clean_whale), Reward.ACHIEVEMENT_CLEAN_WHALE);
    }


    @Override
    public void onEvent(GameEvent gameEvent) {
        // Failing removes and unregisters it, so a later FINISH no longer arrives and the reward
        // is not paid.
        if (gameEvent == GameEvent.HIT_GARBAGE) {
            setAchievementFailed();
        } else if (gameEvent == GameEvent.FINISH) {
            setAchievementCompleted();
        }
    }
}
