/*
 * Enumerates the level types: a tutorial and four named waters.
 */
package com.cyvolin.bb.secondgame.activity;

public enum LevelType {
    TUTORIAL,
    ATLANTIC,
    PACIFIC,
    INDIAN,
    CARIBBEAN;
}
