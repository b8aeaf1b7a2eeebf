/*
 * Survivor achievement driven only by onUpdate, in two phases: it first waits until the player's
 * health is reported critical, then completes on the first update where health equals maximum
 * health. Full health before ever reaching critical does not count.
 */
package com.cyvolin.bb.secondgame.gameobject.achievement;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.achievement.AchievementType;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.reward.Reward;

public class AchievementSurvivor extends Achievement {

    /**
     * Set once and never cleared in this class, so the recovery to full health may come at any
     * later point in the run.
     */
    private boolean m_reachedCritical;

    public AchievementSurvivor(GameEngine gameEngine)
    {
        super(gameEngine, AchievementType.SURVIVOR, gameEngine.getContext().getResources().getString(R.string.achievement_name_survivor), Reward.ACHIEVEMENT_SURVIVOR);

        m_reachedCritical = false;
    }


    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis)
    {
        super.onUpdate(gameEngine, elapsedMillis);

        if (m_reachedCritical == true) {
            if (isCompleted() == false) {
                if (gameEngine.getPlayer().getHealth() == gameEngine.getPlayer().getMaxHealth()) {
                    setAchievementCompleted();
                }
            }
        } else {
            if (gameEngine.getPlayer().isHealthCritical() == true) {
                m_reachedCritical = true;
            }
        }
    }


}
