package com.cyvolin.bb.secondgame.shop;

/**
 * This enumeration contains the available equipments on the game that can be bought.
 */
public enum ShopEquipmentType {
    /**
     * ShopHelper switches on every constant; a new one without cases there throws AssertionError.
     */
    HEALTHPACK,

    GREENPEACE,

    OCEANCLEANUP,

    KNIFE,

    BUBBLESHIELD,

    CAMOUFLAGE,

    SPEEDROCKET
}
