/*
 * Lists every achievement; AchievementHelper walks values() in this order, so declaration order
 * sets the order achievements are added to the game engine.
 */
package com.cyvolin.bb.secondgame.achievement;

/**
 * Type definition for different achievements
 *
 */
public enum AchievementType
{
    HERO,

    RATIONING,

    CLEAN_WHALE,

    GARBAGE_COLLECTOR,

    NET_DESTROYER,

    ACTIVIST,

    WHALE_WATCHING,

    SURVIVOR,

    RECKLESS,

    MATRIX,

    CHAMELEON,

    BLACK_GOLD,

    HOTTIE,
}

// ****************************************** end of file ******************************************
