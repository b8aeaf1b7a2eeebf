/*
 * Caches every achievement's completed flag and counter in two maps, filled for each
 * AchievementType from the data_file preferences when the object is built. Getters read only the
 * maps, while setters update the map and then persist the new value with apply. Keys are a fixed
 * prefix plus the constant name, so renaming a constant leaves its saved value behind.
 */
package com.cyvolin.bb.secondgame.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.achievement.AchievementType;

import java.util.HashMap;

public class AchievementData
{
    private SharedPreferences m_sharedPref;
    private Context m_context;
    private HashMap<AchievementType, Boolean> m_achievementsCompleted = new HashMap<>();
    private HashMap<AchievementType, Integer> m_achievementsCounter = new HashMap<>();

    public AchievementData(Context context)
    {
        m_context = context;
        loadData();
    }

    private void loadData()
    {
        // GameData and ShopData open the same data_file, so the key prefixes are all that keep
        // these entries apart from theirs.
        m_sharedPref = m_context.getSharedPreferences(m_context.getResources().getString(R.string.data_file), Context.MODE_PRIVATE);
        for (AchievementType achievementType : AchievementType.values())
        {
            // Missing keys read as false and 0, so a fresh install starts with every achievement
            // incomplete and every counter at zero.
            boolean achievementCompleted = m_sharedPref.getBoolean("ACHIEVEMENT_COMPLETED_" + achievementType.name(), false);
            m_achievementsCompleted.put(achievementType, achievementCompleted);

            int achievementCounter = m_sharedPref.getInt("ACHIEVEMENT_COUNTER_" + achievementType.name(), 0);
            m_achievementsCounter.put(achievementType, achievementCounter);
        }
    }

    public boolean isAchievementCompleted(AchievementType achievementType)
    {
        // Unboxes the cached value; loadData stored one for every constant, so no null reaches the
        // unboxing.
        return m_achievementsCompleted.get(achievementType);
    }

    public void setAchievementCompleted(AchievementType achievementType)
    {
        m_achievementsCompleted.put(achievementType, true);
        SharedPreferences.Editor editor = m_sharedPref.edit();
        editor.putBoolean("ACHIEVEMENT_COMPLETED_" + achievementType.name(), true);
        editor.apply();
    }

    public int getAchievementCounter(AchievementType achievementType)
    {
        return m_achievementsCounter.get(achievementType);
    }

    /**
     * Stores the value as given rather than adding to it, so a caller raising a counter from 4 by
     * one passes 5.
     */
    public void setAchievementCounter(AchievementType achievementType, int counter)
    {
        m_achievementsCounter.put(achievementType, counter);
        SharedPreferences.Editor editor = m_sharedPref.edit();
        editor.putInt("ACHIEVEMENT_COUNTER_" + achievementType.name(), counter);
        editor.apply();
    }
}
