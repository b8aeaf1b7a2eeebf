/*
 * Counts oil hits toward the BLACK_GOLD achievement. It starts from a saved count and completes
 * once the given maximum is reached, paying its own reward.
 */
package com.cyvolin.bb.secondgame.gameobject.achievement;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.achievement.AchievementType;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gameobject.reward.Reward;

public class AchievementBlackGold extends Achievement  {

    public AchievementBlackGold(GameEngine gameEngine, int currentCount, int maxCount) {
        super(gameEngine, AchievementType.BLACK_GOLD, gameEngine.getContext().getResources().getString(R.string.achievement_name_black_gold), Reward.ACHIEVEMENT_BLACK_GOLD);
        setCurrentCount(currentCount);
        setMaxCount(maxCount);
    }


    @Override
    public void onEvent(GameEvent gameEvent) {
        // Only HIT_OIL advances the count; all other events leave it unchanged.
        if (gameEvent == GameEvent.HIT_OIL) {
            increaseCount();
        }
    }

}
