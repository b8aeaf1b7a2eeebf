package com.cyvolin.bb.secondgame.shop;

/**
 * Base class of the items that can be bought in the shop.
 */
public abstract class ShopItem {
    /**
     * Price, icon and text IDs are fixed at construction; only the owned number changes
     * afterwards.
     */
    private int m_price = 0;
    private int m_iconResource = 0;
    private int m_helpTextID = 0;
    private int m_nameTextID = 0;

    /**
     * Number of owned items.
     */
    private int m_number = 0;

    public ShopItem(int price, int iconResource, int helpTextID, int nameTextID) {
        m_price = price;
        m_iconResource = iconResource;
        m_helpTextID = helpTextID;
        m_nameTextID = nameTextID;
    }

    /**
     * Gets the price.
     *
     * @return the price
     */
    public int getPrice() {
        return m_price;
    }

    /**
     * Gets the help text resource ID to describe the item on the shop.
     *
     * @return the help text resource ID
     */
    public int getHelpTextID() {
        return m_helpTextID;
    }
    /**
     * Gets the text resource ID to get itemname on the shop.
     *
     * @return the text resource ID
     */
    public int getNameTextID() {
        return m_nameTextID;
    }

    /**
     * Gets the icon resource ID to visualize the item on the shop.
     *
     * @return the shop item icon resource ID
     */
    public int getIconResource() {
        return m_iconResource;
    }

    /**
     * Purchases the equipment by increasing its ownership number by one without saving it.
     */
    public void increaseNumber() {
        // No upper bound, and the change is only in memory until a caller stores it.
        ++m_number;
    }

    /**
     * Cancels the purchase of the equipment by decreasing its ownership number by one without saving it.
     */
    public void decreaseNumber() {
        // No lower bound, so cancelling more often than buying makes the number negative; the shop
        // adapters treat anything not above zero as not owned.
        --m_number;
    }

    /**
     * Gets the number of available equipments.
     *
     * @return the number of available equipments
     */
    public int getNumber() {
        return m_number;
    }

    /**
     * Sets the number of available equipments.
     *
     * @param number the new number
     */
    public void setNumber(int number) {
        // Replaces the count directly, for example with a stored value, without a range check.
        m_number = number;
    }
}
