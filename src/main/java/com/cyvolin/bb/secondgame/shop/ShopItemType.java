/*
 * Seven shop item kinds, as enum constants in declaration order.
 */
package com.cyvolin.bb.secondgame.shop;

public enum ShopItemType {
    HEALTHPACK,
    GREENPEACE,
    OCEANCLEANUP,
    KNIFE,
    BUBBLESHIELD,
    CAMOUFLAGE,
    SPEEDROCKET};
