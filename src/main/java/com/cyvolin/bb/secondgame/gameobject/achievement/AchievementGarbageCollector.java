/*
 * Counts garbage cleanup events toward the GARBAGE_COLLECTOR achievement. It starts from a saved
 * count and completes once the given maximum is reached, paying its own reward.
 */
package com.cyvolin.bb.secondgame.gameobject.achievement;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.achievement.AchievementType;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gameobject.reward.Reward;

public class AchievementGarbageCollector extends Achievement  {

    public AchievementGarbageCollector(GameEngine gameEngine, int currentCount, int maxCount) {
        super(gameEngine, AchievementType.GARBAGE_COLLECTOR, gameEngine.getContext().getResources().getString(R.string.achievement_name_garbage_collector), Reward.ACHIEVEMENT_GARBAGE_COLLECTOR);
        setCurrentCount(currentCount);
        setMaxCount(maxCount);
    }


    @Override
    public void onEvent(GameEvent gameEvent) {
        // Only CLEANUP_GARBAGE advances the count; other events are ignored.
        if (gameEvent == GameEvent.CLEANUP_GARBAGE) {
            increaseCount();
        }
    }

}
