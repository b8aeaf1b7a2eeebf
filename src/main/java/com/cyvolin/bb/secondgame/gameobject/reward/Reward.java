/*
 * Integer coin amounts. RewardFish and RewardDiver multiply the REWARD_* base payouts by the game
 * controller's coin multiplier, and the ACHIEVEMENT_* values are passed to the Achievement
 * constructors. Several values repeat (200 and 500), so they are amounts rather than unique
 * identifiers.
 */
package com.cyvolin.bb.secondgame.gameobject.reward;

public final class Reward {

    /**
     * For example, a mackerel collected under a coin multiplier of 2 pays 3 * 2 = 6 coins.
     */
    public static final int REWARD_MACKERELREWARDFISH = 3;
    public static final int REWARD_GOLDREWARDFISH = 1;
    public static final int REWARD_JELLYREWARDFISH = 2;
    public static final int REWARD_ZODIAC = 4;
    public static final int REWARD_CAGEDIVER = 5;
    public static final int REWARD_OILLEAK = 10;

    public static final int ACHIEVEMENT_BLACK_GOLD = 200;
    public static final int ACHIEVEMENT_RATIONING = 100;
    public static final int ACHIEVEMENT_SURVIVOR = 400;
    public static final int ACHIEVEMENT_CHAMELEON = 600;
    public static final int ACHIEVEMENT_HOTTIE = 200;
    public static final int ACHIEVEMENT_CLEAN_WHALE = 1000;
    public static final int ACHIEVEMENT_NET_DESTROYER = 500;
    public static final int ACHIEVEMENT_ACTIVIST = 800;
    public static final int ACHIEVEMENT_HERO = 500;
    public static final int ACHIEVEMENT_GARBAGE_COLLECTOR = 500;
    public static final int ACHIEVEMENT_MATRIX = 500;
    public static final int ACHIEVEMENT_RECKLESS = 200;
    public static final int ACHIEVEMENT_WHALE_WATCHING = 300;
}
