/*
 * Counts harpoon shots that go 5000 ms without a harpoon hit toward the MATRIX achievement. Each
 * fire event adds a pending entry aged 0, and each update ages every entry by the frame interval.
 * An entry that passes 5000 ms is dropped and counted, while a hit drops the oldest pending entry
 * instead.
 */
package com.cyvolin.bb.secondgame.gameobject.achievement;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.achievement.AchievementType;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gameobject.reward.Reward;

import java.util.ArrayList;

public class AchievementMatrix extends Achievement  {

    public AchievementMatrix(GameEngine gameEngine, int currentCount, int maxCount) {
        super(gameEngine, AchievementType.MATRIX, gameEngine.getContext().getResources().getString(R.string.achievement_name_matrix), Reward.ACHIEVEMENT_MATRIX);
        setCurrentCount(currentCount);
        setMaxCount(maxCount);
    }
    
    /**
     * Ages in milliseconds of pending shots, one entry per fire event.
     */
    private ArrayList<Long> m_harpoenEvents = new ArrayList<>();
    
    @Override
    public void onEvent(GameEvent gameEvent) {
        if (gameEvent == GameEvent.BOAT_FIRE_HARPOEN) {
            m_harpoenEvents.add(0L);
        } else if (gameEvent==GameEvent.HIT_HARPOEN) {
            // Remove one of the pending harpoen shots
            removeOldest();
        }
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long lastFrameTimeInterval) {
        super.onUpdate(gameEngine, lastFrameTimeInterval);

        if (m_harpoenEvents.isEmpty()) {return;}

        for (int i = 0; i< m_harpoenEvents.size(); i++) {
            Long t = m_harpoenEvents.get(i);
            // For example, age 4990 plus a 16 ms frame gives 5006 > 5000, so the shot counts.
            // After removal, i is stepped back so the entry shifted into slot i is not skipped.
            if (t + lastFrameTimeInterval > 5000) {
                m_harpoenEvents.remove(i);
                i--;
                increaseCount();
            }  else {
                m_harpoenEvents.set(i, t + lastFrameTimeInterval);
            }
        }
    }

    private void removeOldest() {
        if (m_harpoenEvents.isEmpty()) { return; }
        int indexOldest=0;
        // Starting from 0 with a strict > means that when every age is 0, the first entry is
        // removed.
        Long oldest=0L;
        for (int i=0; i< m_harpoenEvents.size(); i++) {
            Long t = m_harpoenEvents.get(i);
            if (t>oldest) {
                oldest = t;
                indexOldest = i;
            }
        }
        m_harpoenEvents.remove(indexOldest);
    }

}
