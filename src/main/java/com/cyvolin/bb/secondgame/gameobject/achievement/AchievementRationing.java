/*
 * Rationing achievement that completes once the player goes long enough without hitting food.
 * onUpdate adds each frame's milliseconds to a timer, and every GameEvent.HIT_FOOD event received
 * by onEvent sets the timer back to zero.
 */
package com.cyvolin.bb.secondgame.gameobject.achievement;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.achievement.AchievementType;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gameobject.reward.Reward;

public class AchievementRationing extends Achievement {

    private final long m_maxTime;
    private long m_time;

    public AchievementRationing(GameEngine gameEngine)
    {
        super(gameEngine, AchievementType.RATIONING, gameEngine.getContext().getResources().getString(R.string.achievement_name_rationing), Reward.ACHIEVEMENT_RATIONING);
        m_time = 0;
        // 80,000 ms is 80 seconds without food; for example, a food hit at 50 s of play means
        // completion at 130 s at the earliest.
        m_maxTime = 60 * 1000 + 20 * 1000;
    }


    @Override
    public void onEvent(GameEvent event)
    {
        if (event == GameEvent.HIT_FOOD) {
            m_time = 0;
        }
    }


    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis)
    {
        super.onUpdate(gameEngine, elapsedMillis);

        m_time += elapsedMillis;

        // The isCompleted guard keeps setAchievementCompleted from running again on every later
        // frame, since m_time keeps growing.
        if ((isCompleted() == false) && (m_time >= m_maxTime)) {
            setAchievementCompleted();
        }
    }


}
