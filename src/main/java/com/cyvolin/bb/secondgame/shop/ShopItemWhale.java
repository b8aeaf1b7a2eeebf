/*
 * Shop entry for one playable whale, holding its type, its PlayerProperties and a selected flag.
 * Ownership is not stored as a field; the constructor turns it into one increaseNumber call on the
 * inherited count, which here does not reach ShopData.
 */
package com.cyvolin.bb.secondgame.shop;

import com.cyvolin.bb.secondgame.gameobject.Fish.PlayerProperties;

public class ShopItemWhale extends ShopItem {
    private ShopWhaleType m_type;
    private PlayerProperties m_whaleProperties;
    private boolean m_isSelected = false;

    public ShopItemWhale(ShopWhaleType type, int price, int iconResource, int helpTextID, int nameTextID, PlayerProperties whaleProperties, boolean bought, boolean isSelected) {
        super(price, iconResource, helpTextID, nameTextID);
        m_type = type;
        m_whaleProperties = whaleProperties;
        m_isSelected = isSelected;
        if (bought){
            increaseNumber();
        }
    }

    public ShopWhaleType getType(){
        return m_type;
    }
    public PlayerProperties getWhaleProperties(){
        return m_whaleProperties;
    }

    public boolean isSelected(){
        return m_isSelected;
    }
    /**
     * Only this item's flag changes; other whales' selected flags are left as they are.
     */
    public void setSelect(boolean state){
        m_isSelected= state;
    }
}
