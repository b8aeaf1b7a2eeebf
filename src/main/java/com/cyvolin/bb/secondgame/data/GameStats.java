/*
 * Keeps lifetime statistics per level, a count for each GameEvent plus the best score and longest
 * distance, in one map mirrored in the stats_file preferences. Each key is the level's ordinal, an
 * underscore and the event name or stat label, e.g. ordinal 2 with HIGH_SCORE gives
 * "2_HIGH_SCORE". loadData fills every key at construction, and update merges one finished level's
 * LevelStats and LevelData in and saves all changes together. Because keys use the ordinal,
 * reordering LevelType constants moves saved stats to other levels.
 */
package com.cyvolin.bb.secondgame.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.activity.LevelType;
import com.cyvolin.bb.secondgame.event.GameEvent;

import java.util.HashMap;

public class GameStats
{
    private SharedPreferences m_sharedPref;
    private final String HIGH_SCORE = "HIGH_SCORE";
    private final String MAX_DISTANCE = "MAX_DISTANCE";
    private HashMap<String, Integer> m_gameEventsHashMap = new HashMap<>();
    private Context m_context;

    public GameStats(Context context)
    {
        m_context = context;
        loadData();
    }

    private String createGameEventLevelName(LevelType levelType, GameEvent gameEvent)
    {
        return Integer.toString(levelType.ordinal()) + "_" + gameEvent.name();
    }

    private String createOthersName(LevelType levelType, String other)
    {
        return Integer.toString(levelType.ordinal()) + "_" + other;
    }

    /**
     * Returns 0 for any key not in the map, so the getters never unbox a null.
     */
    private int getStatFromHashMap(String statName)
    {
        Integer stat = m_gameEventsHashMap.get(statName);
        if(stat == null) return 0;
        return stat;
    }

    public int getGameEventCount(LevelType levelType, GameEvent gameEvent)
    {
        String name = createGameEventLevelName(levelType, gameEvent);

        return getStatFromHashMap(name);
    }

    public int getHighScore(LevelType levelType)
    {
        String name = createOthersName(levelType, HIGH_SCORE);

        return getStatFromHashMap(name);
    }

    public int getMaxDistance(LevelType levelType)
    {
        String name = createOthersName(levelType, MAX_DISTANCE);

        return getStatFromHashMap(name);
    }

    private void loadOthersStat(LevelType levelType, String other)
    {
        String statName = createOthersName(levelType, other);
        m_gameEventsHashMap.put(statName, m_sharedPref.getInt(statName, 0));
    }

    private void loadData()
    {
        // Uses stats_file, separate from the data_file used by the other data classes.
        m_sharedPref = m_context.getSharedPreferences(m_context.getResources().getString(R.string.stats_file), Context.MODE_PRIVATE);

        for(LevelType levelType : LevelType.values())
        {
            for(GameEvent gameEvent : GameEvent.values())
            {
                String gameEventLevelName = createGameEventLevelName(levelType, gameEvent);
                // Missing preference values load as 0, so every level and event pair has an entry.
                m_gameEventsHashMap.put(gameEventLevelName, m_sharedPref.getInt(gameEventLevelName, 0));
            }
            loadOthersStat(levelType, HIGH_SCORE);
            loadOthersStat(levelType, MAX_DISTANCE);
        }
    }

    public void update(LevelType levelType, LevelStats levelStats, LevelData levelData)
    {
        SharedPreferences.Editor editor = m_sharedPref.edit();

        for(GameEvent gameEvent : GameEvent.values())
        {
            String gameEventLevelName = createGameEventLevelName(levelType, gameEvent);

            // Counts accumulate: a stored 10 plus 3 from this level saves 13. The unboxing relies
            // on loadData having stored every pair.
            int count = m_gameEventsHashMap.get(gameEventLevelName) + levelStats.getGameEventCount(gameEvent);
            m_gameEventsHashMap.put(gameEventLevelName, count);
            editor.putInt(gameEventLevelName, count);
        }

        int highScore = getHighScore(levelType);
        // Replaced only when strictly larger, e.g. a best of 500 stays after a run scoring 500 and
        // becomes 620 after a run scoring 620.
        if(levelData.score > highScore)
        {
            m_gameEventsHashMap.put(createOthersName(levelType, HIGH_SCORE), levelData.score);
            editor.putInt(createOthersName(levelType, HIGH_SCORE), levelData.score);
        }

        int maxDistance = getMaxDistance(levelType);
        if(levelData.distance > maxDistance)
        {
            m_gameEventsHashMap.put(createOthersName(levelType, MAX_DISTANCE), levelData.distance);
            editor.putInt(createOthersName(levelType, MAX_DISTANCE), levelData.distance);
        }

        // One apply saves the event counts and both bests together.
        editor.apply();
    }

    @Override
    public String toString()
    {
        return m_gameEventsHashMap.toString();
    }
}
