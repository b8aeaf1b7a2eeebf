/*
 * Net-destroyer achievement that advances its count on each GameEvent.BREAK_NET event and ignores
 * all other events. The caller supplies the starting count and the goal, so earlier progress can
 * carry on.
 */
package com.cyvolin.bb.secondgame.gameobject.achievement;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.achievement.AchievementType;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gameobject.reward.Reward;

public class AchievementNetDestroyer extends Achievement {

    public AchievementNetDestroyer(GameEngine gameEngine, int startValue, int maxValue)
    {
        // The name comes from string resources, and the payout is Reward.ACHIEVEMENT_NET_DESTROYER
        // (500).
        super(gameEngine, AchievementType.NET_DESTROYER, gameEngine.getContext().getResources().getString(R.string.achievement_name_net_destroyer), Reward.ACHIEVEMENT_NET_DESTROYER);
        setCurrentCount(startValue);
        setMaxCount(maxValue);
    }


    @Override
    public void onEvent(GameEvent event)
    {
        if (event == GameEvent.BREAK_NET) {
            increaseCount();
        }
    }
}
