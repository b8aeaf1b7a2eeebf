/*
 * Holds the fixed price of each equipment type; ShopHelper passes these into ShopItemEquipment and
 * sorts the shop list by them.
 */
package com.cyvolin.bb.secondgame.shop;

/**
 * This class contains prices for the equipments.
 */
public class EquipmentPrice {

    public static final int HEALTHPACK = 40;
    public static final int GREENPEACE = 100;
    public static final int OCEANCLEANUP = 60;
    public static final int KNIFE = 200;
    public static final int BUBBLESHIELD = 140;
    public static final int CAMOUFLAGE = 160;
    public static final int SPEEDROCKET = 80;
}
