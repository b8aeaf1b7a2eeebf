/*
 * Tracks which whales are bought and how many of each equipment item is owned, loading both from
 * the data_file preferences at construction and saving after every change. Whale flags use "SHOP_"
 * plus the constant name and equipment counts "SHOP_EQUIPMENT_" plus the name. Both maps get an
 * entry for every enum constant, so the getters unbox without null checks.
 */
package com.cyvolin.bb.secondgame.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.shop.ShopEquipmentType;
import com.cyvolin.bb.secondgame.shop.ShopWhaleType;

import java.util.HashMap;

public class ShopData
{
    private SharedPreferences m_sharedPref;
    private Context m_context;
    private HashMap<ShopWhaleType, Boolean> m_whalesBoughtHashMap = new HashMap<>();
    private HashMap<ShopEquipmentType, Integer> m_equipmentsBoughtHashMap = new HashMap<>();

    public ShopData(Context context)
    {
        m_context = context;
        loadData();
    }

    private void loadData()
    {
        m_sharedPref = m_context.getSharedPreferences(m_context.getResources().getString(R.string.data_file), Context.MODE_PRIVATE);
        for (ShopWhaleType shopWhaleType : ShopWhaleType.values())
        {
            // Missing keys read as false, so only whales saved as bought start owned.
            boolean bought = m_sharedPref.getBoolean("SHOP_" + shopWhaleType.name(), false);
            m_whalesBoughtHashMap.put(shopWhaleType, bought);
        }

        for(ShopEquipmentType shopEquipmentType : ShopEquipmentType.values())
        {
            int number = m_sharedPref.getInt("SHOP_EQUIPMENT_" + shopEquipmentType.name(), 0);
            m_equipmentsBoughtHashMap.put(shopEquipmentType, number);
        }

        // Forces WHALE0 to bought in memory whatever was stored, so the default whale is always
        // owned; loadData itself does not write this to preferences.
        m_whalesBoughtHashMap.put(ShopWhaleType.WHALE0, true);
    }

    public boolean isWhaleBought(ShopWhaleType shopWhaleType)
    {
        return m_whalesBoughtHashMap.get(shopWhaleType);
    }

    public void setWhaleBought(ShopWhaleType shopWhaleType)
    {
        m_whalesBoughtHashMap.put(shopWhaleType, true);
        SharedPreferences.Editor editor = m_sharedPref.edit();
        editor.putBoolean("SHOP_" + shopWhaleType.name(), true);
        editor.apply();
    }

    public int getEquipmentBoughtNumber(ShopEquipmentType shopEquipmentType)
    {
        return m_equipmentsBoughtHashMap.get(shopEquipmentType);
    }

    private void saveEquipmentBoughtNumber(ShopEquipmentType shopEquipmentType)
    {
        SharedPreferences.Editor editor = m_sharedPref.edit();
        // Saves the value already in the map, so the map must be updated first, as both increase
        // and decrease do.
        editor.putInt("SHOP_EQUIPMENT_" + shopEquipmentType.name(), m_equipmentsBoughtHashMap.get(shopEquipmentType));
        editor.apply();
    }

    public void increaseEquipmentBoughtNumber(ShopEquipmentType shopEquipmentType)
    {
        // Reads, adds one and stores, e.g. 2 owned becomes 3 and is saved.
        m_equipmentsBoughtHashMap.put(shopEquipmentType, m_equipmentsBoughtHashMap.get(shopEquipmentType) + 1);
        saveEquipmentBoughtNumber(shopEquipmentType);
    }

    public void decreaseEquipmentBoughtNumber(ShopEquipmentType shopEquipmentType)
    {
        m_equipmentsBoughtHashMap.put(shopEquipmentType, m_equipmentsBoughtHashMap.get(shopEquipmentType) - 1);
        saveEquipmentBoughtNumber(shopEquipmentType);
    }
}
