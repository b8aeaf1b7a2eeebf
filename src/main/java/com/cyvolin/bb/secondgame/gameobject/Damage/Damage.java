/*
 * Integer damage values for each kind of garbage, boat and hazard, kept in one final class of
 * constants. Several entries are defined as aliases of others, so they always share a value.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage;

public final class Damage
{
    /**
     * The lightest common items all deal 5.
     */
    public static final int DAMAGE_BOTTLE = 5;
    public static final int DAMAGE_CAN = 5;
    public static final int DAMAGE_PROTESTBOARD = 5;
    public static final int DAMAGE_SMARTPHONE = 5;
    public static final int DAMAGE_JERRYCAN = 5;
    public static final int DAMAGE_FOOTBALL = 5;
    public static final int DAMAGE_BAG = 5;

    public static final int DAMAGE_BARREL = 10;
    public static final int DAMAGE_OIL = 10;
    public static final int DAMAGE_PALETTE = 10;
    public static final int DAMAGE_TV = 10;
    public static final int DAMAGE_WASMACHINE = 10;

    public static final int DAMAGE_GARBAGEBAG = 8;
    public static final int DAMAGE_BOX = 8;
    public static final int DAMAGE_BIKE = 8;

    public static final int DAMAGE_TIRE = 7;
    public static final int DAMAGE_TABLET = 7;

    public static final int DAMAGE_SKATEBOARD = 3;
    public static final int DAMAGE_VASE = 3;

    public static final int DAMAGE_MOUTHMASK = 2;
    public static final int DAMAGE_BUCKET = 2;
    public static final int DAMAGE_CHIPS = 2;
    public static final int DAMAGE_MILKCARTON = 2;
    public static final int DAMAGE_CHRISTMASBALL = 2;

    public static final int DAMAGE_GUITAR = 4;
    public static final int DAMAGE_TENNISRACKET = 4;

    public static final int DAMAGE_CLOSET = 20;
    /**
     * Lava is an alias of the closet value, so changing DAMAGE_CLOSET changes lava damage too.
     */
    public static final int DAMAGE_LAVA = DAMAGE_CLOSET;

    public static final int DAMAGE_TABLE = 25;

    public static final int DAMAGE_CAR = 50;
    /**
     * The harpoon is tied to the car value of 50.
     */
    public static final int DAMAGE_HARPOEN = DAMAGE_CAR;

    public static final int DAMAGE_CHAIR = 15;
    /**
     * The Christmas tree follows the chair value, and the cleaning product follows the bottle
     * value.
     */
    public static final int DAMAGE_CHRISTMASTREE = DAMAGE_CHAIR;
    public static final int DAMAGE_CLEANING_PRODUCT = DAMAGE_BOTTLE;

    /**
     * The highest value here, 100. The yacht and airplane are aliases of it, and Tanker.getDamage
     * returns it.
     */
    public static final int DAMAGE_BOAT = 100;
    public static final int DAMAGE_YACHT = DAMAGE_BOAT;
    public static final int DAMAGE_AIRPLANE = DAMAGE_BOAT;
}
