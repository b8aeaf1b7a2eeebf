/*
 * Reckless achievement with a deadline: it completes when 20 GameEvent.HIT_GARBAGE events arrive,
 * and onUpdate marks it failed once its timer reaches one minute without completion. The timer is
 * never reset, so the minute counts from the first update.
 */
package com.cyvolin.bb.secondgame.gameobject.achievement;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.achievement.AchievementType;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gameobject.reward.Reward;

public class AchievementReckless extends Achievement {

    private int m_garbageCounter;
    private final long m_maxTime;
    private long m_time;

    public AchievementReckless(GameEngine gameEngine)
    {
        super(gameEngine, AchievementType.RECKLESS, gameEngine.getContext().getResources().getString(R.string.achievement_name_reckless), Reward.ACHIEVEMENT_RECKLESS);
        m_time = 0;
        m_maxTime = 60 * 1000;
        m_garbageCounter = 0;
    }


    @Override
    public void onEvent(GameEvent event)
    {
        if (event == GameEvent.HIT_GARBAGE) {
            m_garbageCounter++;

            // Completion is checked at the moment of each hit, so the twentieth garbage hit
            // completes it at once, and the isCompleted guard ignores later hits.
            if ((isCompleted() == false) && (m_garbageCounter >= 20)) {
                setAchievementCompleted();
            }
        }
    }


    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis)
    {
        super.onUpdate(gameEngine, elapsedMillis);

        m_time += elapsedMillis;

        if ((isCompleted() == false) && (m_time >= m_maxTime)) {
            setAchievementFailed();
        }
    }


}
