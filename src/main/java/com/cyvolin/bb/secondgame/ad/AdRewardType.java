/*
 * Reward kinds: AdManager uses ADD for its reward ad and MULTIPLIER for its double-coin ad.
 */
package com.cyvolin.bb.secondgame.ad;

public enum AdRewardType {
    ADD,
    MULTIPLIER
}
