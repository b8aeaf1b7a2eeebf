/*
 * Keeps the player's coins, whale and level selections, per-level lock flags and review flag in
 * fields, loading them from the data_file preferences in the constructor. Every setter changes the
 * field and saves at once with apply, so memory and storage stay equal. The latest hint and the
 * shown help texts are not cached and are read from preferences on each call. Most keys come from
 * string resources, so changing a resource string detaches the values saved under it.
 */
package com.cyvolin.bb.secondgame.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.activity.LevelType;
import com.cyvolin.bb.secondgame.hint.Hint;
import com.cyvolin.bb.secondgame.shop.ShopWhaleType;

import java.util.HashMap;

public class GameData
{
    private SharedPreferences m_sharedPref;
    private int m_coins;
    private ShopWhaleType m_selectedWhaleType = ShopWhaleType.WHALE0; //DEFAULT WHALE0
    private LevelType m_selectedLevelType = LevelType.ATLANTIC; //DEFAULT ATLANTIC
    private final HashMap<LevelType, Boolean> m_levelLocks = new HashMap<>();
    private final Context m_context;
    private boolean m_hasReviewed;

    public GameData(Context context)
    {
        m_context = context;
        loadData();
    }

    private void loadData()
    {
        // AchievementData and ShopData use this same file.
        m_sharedPref = m_context.getSharedPreferences(m_context.getResources().getString(R.string.data_file), Context.MODE_PRIVATE);
        m_coins = m_sharedPref.getInt(m_context.getResources().getString(R.string.data_coins), 0);
        // A stored name that no longer matches a ShopWhaleType makes valueOf throw, and the
        // selection falls back to WHALE0.
        String selectedWhaleString = m_sharedPref.getString(m_context.getResources().getString(R.string.data_selected_whale), ShopWhaleType.WHALE0.name());
        try
        {
            m_selectedWhaleType = ShopWhaleType.valueOf(selectedWhaleString);
        }
        catch(Exception e)
        {
            m_selectedWhaleType = ShopWhaleType.WHALE0;
        }
        // A missing key defaults to TUTORIAL, while a stored name that valueOf rejects falls back
        // to ATLANTIC.
        String selectedLevelString = m_sharedPref.getString(m_context.getResources().getString(R.string.data_selected_level), LevelType.TUTORIAL.name());
        try
        {
            m_selectedLevelType = LevelType.valueOf(selectedLevelString);
        }
        catch(Exception e)
        {
            m_selectedLevelType = LevelType.ATLANTIC;
        }

        // Must run before getLevelLock or saveLevelLocks, since both unbox map entries that only
        // this fills.
        loadLevelLocks();

        m_hasReviewed = m_sharedPref.getBoolean(m_context.getResources().getString(R.string.data_has_reviewed), false);
    }

    private void saveCoins()
    {
        // Writes the whole total rather than a change, so the saved value always matches m_coins
        // after any mix of calls.
        SharedPreferences.Editor editor = m_sharedPref.edit();
        editor.putInt(m_context.getResources().getString(R.string.data_coins), m_coins);
        editor.apply();
    }

    public void update(LevelData levelData)
    {
        // Adds the coins from one finished level, e.g. 120 held plus 35 collected saves 155.
        m_coins += levelData.coins;
        saveCoins();
    }

    public void decreaseCoins(int amount)
    {
        m_coins -= amount;
        saveCoins();
    }

    public void increaseCoins(int amount)
    {
        m_coins += amount;
        saveCoins();
    }

    public int getCoins()
    {
        return m_coins;
    }

    public void selectWhale(ShopWhaleType shopWhaleType)
    {
        m_selectedWhaleType = shopWhaleType;
        saveString(m_context.getResources().getString(R.string.data_selected_whale), shopWhaleType.name());
    }

    public ShopWhaleType getSelectedWhale()
    {
        return m_selectedWhaleType;
    }

    public void selectLevel(LevelType levelType)
    {
        m_selectedLevelType = levelType;
        saveString(m_context.getResources().getString(R.string.data_selected_level), levelType.name());
    }

    public LevelType getSelectedLevel()
    {
        return m_selectedLevelType;
    }

    public void setLevelLock(LevelType levelType, boolean locked)
    {
        // Saving rewrites the flag of every level, not just this one.
        m_levelLocks.put(levelType, locked);
        saveLevelLocks();
    }

    public boolean getLevelLock(LevelType levelType)
    {
        // Unboxes the cached flag; loadLevelLocks gave each level one, true for levels never
        // saved.
        return m_levelLocks.get(levelType);
    }

    /**
     * The key is the resource entry name of resId. resId must be a valid resource id, or
     * getResourceEntryName throws. These keys share the data_file namespace with the other
     * entries.
     */
    public boolean isGameHelpTextShown(int resId)
    {
        String tutorialName = m_context.getResources().getResourceEntryName(resId);
        return m_sharedPref.getBoolean(tutorialName, false);
    }

    public void setGameHelpTextShown(int resId)
    {
        SharedPreferences.Editor editor = m_sharedPref.edit();
        // Same key that isGameHelpTextShown reads, so that help text reports shown from then on.
        String tutorialName = m_context.getResources().getResourceEntryName(resId);
        editor.putBoolean(tutorialName, true);
        editor.apply();
    }

    public Hint getLatestHint()
    {
        // A missing key gives Hint.A, and a stored name that no longer parses also falls back to
        // A.
        String hintString = m_sharedPref.getString(m_context.getResources().getString(R.string.data_hint_id), Hint.A.name());
        try
        {
            return Hint.valueOf(hintString);
        }
        catch(Exception e)
        {
            return Hint.A;
        }
    }

    public void setLatestHint(Hint hint)
    {
        SharedPreferences.Editor editor = m_sharedPref.edit();
        editor.putString(m_context.getResources().getString(R.string.data_hint_id), hint.name());
        editor.apply();
    }

    public boolean hasReviewed()
    {
        return m_hasReviewed;
    }

    public void setHasReviewed()
    {
        m_hasReviewed = true;

        SharedPreferences.Editor editor = m_sharedPref.edit();
        editor.putBoolean(m_context.getResources().getString(R.string.data_has_reviewed), true);
        editor.apply();
    }

    private void saveLevelLocks()
    {
        SharedPreferences.Editor editor = m_sharedPref.edit();

        // Each level's key is the data_level_lock string followed by the constant name; all flags
        // go through one editor and land in a single apply.
        for(LevelType levelType : LevelType.values())
        {
            editor.putBoolean(m_context.getResources().getString(R.string.data_level_lock) + levelType.name(), m_levelLocks.get(levelType));
        }

        editor.apply();
    }

    private void loadLevelLocks()
    {
        for(LevelType levelType : LevelType.values())
        {
            // Absent keys default to true, so every level starts locked until setLevelLock clears
            // it.
            boolean isLocked = m_sharedPref.getBoolean(m_context.getResources().getString(R.string.data_level_lock) + levelType.name(), true);
            m_levelLocks.put(levelType, isLocked);
        }
    }

    private void saveString(String id, String text)
    {
        SharedPreferences.Editor editor = m_sharedPref.edit();
        editor.putString(id, text);
        editor.apply();
    }
}
