/*
 * Shop entry for one equipment type whose bought count is kept in step with ShopData. The
 * constructor seeds the count from ShopData, and each increase or decrease updates the inherited
 * count and then ShopData.
 */
package com.cyvolin.bb.secondgame.shop;

import com.cyvolin.bb.secondgame.data.ShopData;

public class ShopItemEquipment extends ShopItem {
    private ShopEquipmentType m_type;
    private ShopData m_shopData;


    public ShopItemEquipment(ShopEquipmentType type, int price, int iconResource, int helpTextID, int nameTextID, ShopData shopData) {
        super( price, iconResource, helpTextID, nameTextID);
        m_type = type;
        m_shopData = shopData;
        // Must follow the m_shopData assignment, since the lookup reads that field.
        setNumber(m_shopData.getEquipmentBoughtNumber(type)) ;
    }

    public ShopEquipmentType getType(){
        return m_type;
    }

    @Override
    public void increaseNumber(){
        super.increaseNumber();
        m_shopData.increaseEquipmentBoughtNumber(m_type);
    }
    @Override
    public void decreaseNumber(){
        super.decreaseNumber();
        m_shopData.decreaseEquipmentBoughtNumber(m_type);
    }

}
