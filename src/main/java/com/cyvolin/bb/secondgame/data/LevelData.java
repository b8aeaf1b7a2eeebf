/*
 * Collects one level run's coins, score, farthest distance and death cause in public fields that
 * callers read directly.
 */
package com.cyvolin.bb.secondgame.data;

import com.cyvolin.bb.secondgame.hint.LevelEndHint;

public class LevelData
{
    public int coins = 0;
    public int distance = 0;
    public int score = 0;
    public LevelEndHint deathCause = null;

    public void addCoins(int coinsCollected)
    {
        coins += coinsCollected;
    }

    public void addScore(int scoreIncrease)
    {
        score += scoreIncrease;
    }

    public void setDistance(int distanceMade)
    {
        // Only forward progress counts: from 40, setDistance(55) adds 15 to score and stores 55,
        // while a later setDistance(50) changes nothing.
        if(distanceMade <= distance) return;
        score += distanceMade - distance;
        distance = distanceMade;
    }
}
