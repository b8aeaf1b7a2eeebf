/*
 * Names each kind of object the level rules can pick; RandomRule entries are keyed by these
 * constants and compared with ==.
 */
package com.cyvolin.bb.secondgame.gamecontroller.generator;

public enum GameObjectType {

    /**
     * Blank lines split the constants into groups: food, garbage items, pollution and vessels,
     * then rewards and the cage diver.
     */
    FOOD,
    PLANKTON,
    KRIL,
    SMALLFISH,

    GARBAGE,
    BIKE,
    BOTTLE,
    BOX,
    CAN,
    CAR,
    CHAIR,
    CLOSET,
    GARBAGEBAG,
    JERRYCAN,
    TABLE,
    TIRE,
    TV,
    WASMACHINE,
    TENNISRACKET,
    BUCKET,
    CHIPS,
    MILKCARTON,
    AIRPLANE,
    YACHT,
    FOOTBALL,
    BAG,
    PALETTE,
    PROTESTBOARD,
    VASE,
    GUITAR,
    SKATEBOARD,
    CLEANINGPRODUCT,
    MOUTHMASK,
    CHRISTMASBALL,
    CHRISTMASTREE,
    SMARTPHONE,
    TABLET,
    BARREL,

    POLLUTION,
    OIL,
    VULCANO,
    OILPLATFORM,
    BOAT,
    FISHINGBOAT,
    ADAPTIVEFISHINGBOAT,
    JAPANESEBOAT,
    TANKER,
    GARBAGESHIP,
    ZODIAC,

    OCEANCLEANUP,
    REWARD,
    GOLDREWARDFISH,
    JELLYREWARDFISH,
    MACKERELREWARDFISH,
    CAGEDIVER,



}
