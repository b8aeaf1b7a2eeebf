/*
 * Builds two views of the achievement set from stored AchievementData: a list of AchievementItem
 * rows for display, sorted by reward, and live Achievement objects registered with the GameEngine
 * for every type not yet completed. The MAX_COUNT_ goals are shared by both paths, so the progress
 * bar maximum shown to the player and the goal each counting achievement is built with come from
 * the same value. Counting achievements also receive their stored counter, so progress carries on
 * from where it was saved. The achievements without a counter are built from the engine alone.
 */
package com.cyvolin.bb.secondgame.achievement;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.data.AchievementData;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.achievement.Achievement;
import com.cyvolin.bb.secondgame.gameobject.achievement.AchievementActivist;
import com.cyvolin.bb.secondgame.gameobject.achievement.AchievementBlackGold;
import com.cyvolin.bb.secondgame.gameobject.achievement.AchievementChameleon;
import com.cyvolin.bb.secondgame.gameobject.achievement.AchievementCleanWhale;
import com.cyvolin.bb.secondgame.gameobject.achievement.AchievementGarbageCollector;
import com.cyvolin.bb.secondgame.gameobject.achievement.AchievementHero;
import com.cyvolin.bb.secondgame.gameobject.achievement.AchievementHottie;
import com.cyvolin.bb.secondgame.gameobject.achievement.AchievementMatrix;
import com.cyvolin.bb.secondgame.gameobject.achievement.AchievementNetDestroyer;
import com.cyvolin.bb.secondgame.gameobject.achievement.AchievementRationing;
import com.cyvolin.bb.secondgame.gameobject.achievement.AchievementReckless;
import com.cyvolin.bb.secondgame.gameobject.achievement.AchievementSurvivor;
import com.cyvolin.bb.secondgame.gameobject.achievement.AchievementWhaleWatching;
import com.cyvolin.bb.secondgame.gameobject.reward.Reward;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Class helping with the achievements
 *
 */
public class AchievementHelper
{
    // achievement goal constants for each achievement
    public static int MAX_COUNT_HERO = 100;
    /**
     * Each goal is read by both createAchievementList and addAchievementsToGameEngine, so changing
     * one here moves the progress bar maximum and the construction goal together; the fields are
     * not final, so a runtime write affects every later call of both methods.
     */
    public static int MAX_COUNT_GARBAGE_COLLECTOR = 100;
    public static int MAX_COUNT_NET_DESTROYER = 10;
    public static int MAX_COUNT_ACTIVIST = 20;
    public static int MAX_COUNT_WHALE_WATCHING = 100;
    public static int MAX_COUNT_MATRIX = 100;
    public static int MAX_COUNT_CHAMELEON = 20;
    public static int MAX_COUNT_BLACK_GOLD = 20;
    public static int MAX_COUNT_HOTTIE = 20;

    /**
     * Add achievements to achievement list for view
     *
     * @param achievementData Achievement data
     * @return List of achievement items
     */
    public static ArrayList<AchievementItem> createAchievementList(AchievementData achievementData)
    {
        // A new list is built on each call and nothing is cached, so the rows always reflect the
        // AchievementData passed in at that moment.
        ArrayList<AchievementItem> list = new ArrayList<AchievementItem>();

        // add achievement items, values are help text id, name text id, max counter,
        // current counter, show counter, is complete, reward
        list.add(new AchievementItem(R.string.achievement_help_hero, R.string.achievement_name_hero,
                MAX_COUNT_HERO, achievementData.getAchievementCounter(AchievementType.HERO), true, achievementData.isAchievementCompleted(AchievementType.HERO), Reward.ACHIEVEMENT_HERO));
        // Achievements without a counter pass 0 for both max and current counter and false for
        // showCounter, so only their completion flag is read from the data and the adapter hides
        // their progress bar.
        list.add(new AchievementItem(R.string.achievement_help_rationing, R.string.achievement_name_rationing,
                0, 0, false, achievementData.isAchievementCompleted(AchievementType.RATIONING), Reward.ACHIEVEMENT_RATIONING));
        list.add(new AchievementItem(R.string.achievement_help_clean_whale, R.string.achievement_name_clean_whale,
                0, 0, false, achievementData.isAchievementCompleted(AchievementType.CLEAN_WHALE), Reward.ACHIEVEMENT_CLEAN_WHALE));
        list.add(new AchievementItem(R.string.achievement_help_garbage_collector, R.string.achievement_name_garbage_collector,
                MAX_COUNT_GARBAGE_COLLECTOR, achievementData.getAchievementCounter(AchievementType.GARBAGE_COLLECTOR), true, achievementData.isAchievementCompleted(AchievementType.GARBAGE_COLLECTOR), Reward.ACHIEVEMENT_GARBAGE_COLLECTOR));
        list.add(new AchievementItem(R.string.achievement_help_net_destroyer, R.string.achievement_name_net_destroyer,
                MAX_COUNT_NET_DESTROYER, achievementData.getAchievementCounter(AchievementType.NET_DESTROYER), true, achievementData.isAchievementCompleted(AchievementType.NET_DESTROYER), Reward.ACHIEVEMENT_NET_DESTROYER));
        list.add(new AchievementItem(R.string.achievement_help_activist, R.string.achievement_name_activist,
                MAX_COUNT_ACTIVIST, achievementData.getAchievementCounter(AchievementType.ACTIVIST), true, achievementData.isAchievementCompleted(AchievementType.ACTIVIST), Reward.ACHIEVEMENT_ACTIVIST));
        list.add(new AchievementItem(R.string.achievement_help_whale_watching, R.string.achievement_name_whale_watching,
                MAX_COUNT_WHALE_WATCHING, achievementData.getAchievementCounter(AchievementType.WHALE_WATCHING), true, achievementData.isAchievementCompleted(AchievementType.WHALE_WATCHING), Reward.ACHIEVEMENT_WHALE_WATCHING));
        list.add(new AchievementItem(R.string.achievement_help_survivor, R.string.achievement_name_survivor,
                0, 0, false, achievementData.isAchievementCompleted(AchievementType.SURVIVOR), Reward.ACHIEVEMENT_SURVIVOR));
        list.add(new AchievementItem(R.string.achievement_help_reckless, R.string.achievement_name_reckless,
                0, 0, false, achievementData.isAchievementCompleted(AchievementType.RECKLESS), Reward.ACHIEVEMENT_RECKLESS));
        list.add(new AchievementItem(R.string.achievement_help_matrix, R.string.achievement_name_matrix,
                MAX_COUNT_MATRIX, achievementData.getAchievementCounter(AchievementType.MATRIX), true, achievementData.isAchievementCompleted(AchievementType.MATRIX), Reward.ACHIEVEMENT_MATRIX));
        list.add(new AchievementItem(R.string.achievement_help_chameleon, R.string.achievement_name_chameleon,
                MAX_COUNT_CHAMELEON, achievementData.getAchievementCounter(AchievementType.CHAMELEON), true, achievementData.isAchievementCompleted(AchievementType.CHAMELEON), Reward.ACHIEVEMENT_CHAMELEON));
        list.add(new AchievementItem(R.string.achievement_help_black_gold, R.string.achievement_name_black_gold,
                MAX_COUNT_BLACK_GOLD, achievementData.getAchievementCounter(AchievementType.BLACK_GOLD), true, achievementData.isAchievementCompleted(AchievementType.BLACK_GOLD), Reward.ACHIEVEMENT_BLACK_GOLD));
        list.add(new AchievementItem(R.string.achievement_help_hottie, R.string.achievement_name_hottie,
                MAX_COUNT_HOTTIE, achievementData.getAchievementCounter(AchievementType.HOTTIE), true, achievementData.isAchievementCompleted(AchievementType.HOTTIE), Reward.ACHIEVEMENT_HOTTIE));

        // sort achievements to rewards
        Collections.sort(list, new Comparator<AchievementItem>()
        {
            // Sorting runs after all rows are added, so the add order above only matters between
            // items with equal reward: Collections.sort is stable and keeps their insertion order.
            @Override
            public int compare(AchievementItem achievementItem1, AchievementItem achievementItem2)
            {
                // Orders by ascending reward, using Integer.compare rather than subtraction, which
                // cannot overflow; with rewards of 50 and 200 the result is negative and the 50
                // item is listed first.
                return Integer.compare(achievementItem1.getReward(), achievementItem2.getReward());
            }
        });

        // The caller receives all thirteen rows, completed ones included, in ascending reward
        // order.
        return list;
    }

    /**
     * Add all achievement objects to game engine which are not yet completed
     *
     * @param gameEngine Game engine
     * @param achievementData Achievement data
     * @return List of added achievements
     */
    public static ArrayList<Achievement> addAchievementsToGameEngine(GameEngine gameEngine, AchievementData achievementData)
    {
        // Holds only the achievements created on this call; if every type is already completed it
        // is returned empty and nothing is added to the engine.
        ArrayList<Achievement> list = new ArrayList<Achievement>();

        // values() yields the constants in declaration order, so that order decides the order in
        // which achievements are added to the engine.
        for(AchievementType achievementType: AchievementType.values())
        {
            // exam if achievement is completed, if so don't add it
            if(false == achievementData.isAchievementCompleted(achievementType))
            {
                // not complete => add class
                Achievement achievement;
                // Counting achievements are built with their stored counter and the shared goal
                // constant; the others need only the engine.
                switch(achievementType)
                {
                    case HERO:
                        achievement = new AchievementHero(gameEngine, achievementData.getAchievementCounter(AchievementType.HERO)
                                ,MAX_COUNT_HERO);
                        break;
                    case RATIONING:
                        achievement = new AchievementRationing(gameEngine);
                        break;
                    case CLEAN_WHALE:
                        achievement = new AchievementCleanWhale(gameEngine);
                        break;
                    case GARBAGE_COLLECTOR:
                        achievement = new AchievementGarbageCollector(gameEngine, achievementData.getAchievementCounter(AchievementType.GARBAGE_COLLECTOR)
                                , MAX_COUNT_GARBAGE_COLLECTOR);
                        break;
                    case NET_DESTROYER:
                        achievement = new AchievementNetDestroyer(gameEngine, achievementData.getAchievementCounter(AchievementType.NET_DESTROYER)
                                ,MAX_COUNT_NET_DESTROYER);
                        break;
                    case ACTIVIST:
                        achievement = new AchievementActivist(gameEngine, achievementData.getAchievementCounter(AchievementType.ACTIVIST)
                                ,MAX_COUNT_ACTIVIST);
                        break;
                    case WHALE_WATCHING:
                        achievement = new AchievementWhaleWatching(gameEngine, achievementData.getAchievementCounter(AchievementType.WHALE_WATCHING)
                                ,MAX_COUNT_WHALE_WATCHING);
                        break;
                    case SURVIVOR:
                        achievement = new AchievementSurvivor(gameEngine);
                        break;
                    case RECKLESS:
                        achievement = new AchievementReckless(gameEngine);
                        break;
                    case MATRIX:
                        achievement = new AchievementMatrix(gameEngine, achievementData.getAchievementCounter(AchievementType.MATRIX)
                                ,MAX_COUNT_MATRIX);
                        break;
                    case CHAMELEON:
                        achievement = new AchievementChameleon(gameEngine, achievementData.getAchievementCounter(AchievementType.CHAMELEON)
                                ,MAX_COUNT_CHAMELEON);
                        break;
                    case BLACK_GOLD:
                        achievement = new AchievementBlackGold(gameEngine, achievementData.getAchievementCounter(AchievementType.BLACK_GOLD)
                                ,MAX_COUNT_BLACK_GOLD);
                        break;
                    case HOTTIE:
                        achievement = new AchievementHottie(gameEngine, achievementData.getAchievementCounter(AchievementType.HOTTIE)
                                ,MAX_COUNT_HOTTIE);
                        break;
                    // A type without a case here is skipped and never reaches the engine; the
                    // continue also keeps achievement definitely assigned on every path that
                    // reaches the registration below, which the compiler requires.
                    default:
                        continue;
                }

                // Each object is registered with the engine before being added to the returned
                // list, so the caller gets the same instances the engine holds.
                achievement.addToGameEngine(gameEngine, 0);

                list.add(achievement);
            }
        }

        // The returned achievements are in enum order, not the reward order used by the display
        // list.
        return list;
    }
}

// ****************************************** end of file ******************************************
