/*
 * Counts how often each GameEvent occurs during one level by receiving events as a listener;
 * GameStats.update adds these counts to its lifetime totals. The constructor seeds every event
 * with 0 so the unboxing in onEvent always finds a value.
 */
package com.cyvolin.bb.secondgame.data;

import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.event.GameEventListener;

import java.util.HashMap;

public class LevelStats implements GameEventListener
{
    private HashMap<GameEvent, Integer> m_gameEventsHashMap = new HashMap<>();

    public LevelStats()
    {
        for(GameEvent gameEvent : GameEvent.values())
        {
            m_gameEventsHashMap.put(gameEvent, 0);
        }
    }

    public int getGameEventCount(GameEvent gameEvent)
    {
        Integer count = m_gameEventsHashMap.get(gameEvent);
        if(count == null) return 0;
        return count;
    }

    @Override
    public void onEvent(GameEvent gameEvent)
    {
        int count = m_gameEventsHashMap.get(gameEvent);
        count++;
        m_gameEventsHashMap.put(gameEvent, count);
    }
}
