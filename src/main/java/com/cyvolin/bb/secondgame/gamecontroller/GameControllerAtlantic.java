/*
 * Drives the Atlantic level as a state machine keyed on the player's distance. The constructor
 * sets the starting spawn weights, object count and the health, fire-rate and net ranges in
 * inherited fields, and shows a start banner. Each onUpdate call first runs the base update and
 * then reads the distance. When the distance passes the current state's threshold, the state moves
 * up by one and the pool changes: more garbage kinds, reward fish, boats, oil and tankers, and
 * larger object counts. Two stretches are bracketed by stash and unstash, and the level ends by
 * clearing the pool and sending FINISH.
 */
package com.cyvolin.bb.secondgame.gamecontroller;

import androidx.core.content.res.ResourcesCompat;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gamecontroller.generator.GameObjectType;
import com.cyvolin.bb.secondgame.gamecontroller.generator.RandomRule;
import com.cyvolin.bb.secondgame.gameobject.Boat.FishingBoat;
import com.cyvolin.bb.secondgame.ui.FloatableText;

public class GameControllerAtlantic extends GameController {
    /**
     * Index of the threshold currently awaited; it climbs from 0 and stops at 24 once FINISH has
     * been sent.
     */
    private int m_state;

    public GameControllerAtlantic(GameEngine engine, GameControllerCallback gameControllerCallback) {
        super(engine, gameControllerCallback);
        m_state = 0;
        m_coinMultiplier = 1;
        m_randomRuleAll = new RandomRule();
        m_randomRuleGarbage = new RandomRule();
        m_randomRuleGarbageBoat = new RandomRule();

        // Garbage starts as the heaviest entry: weight 100 here against 10 for KRIL, which is
        // added further down.
        m_randomRuleAll.addRandomWeight(100, GameObjectType.GARBAGE);
        m_numObjectsToGenerate = 5;

        m_minPlanktonHealth = 5;
        m_maxPlanktonHealth = 15;

        m_minKrilHealth = 30;
        m_maxKrilHealth = 50;

        m_minJapaneseBoatFireRate=20;
        m_maxJapaneseBoatFireRate=30;

        m_minAdaptiveFishingBoatNet=50;
        m_maxAdaptiveFishingBoatNet=100;

        // Level length; case 22 clears the pool once the distance passes m_maxDistance-25, and
        // case 23 sends FINISH once it passes m_maxDistance.
        m_maxDistance = 1000;

        m_randomRuleAll.addRandomWeight(10, GameObjectType.KRIL);

        // Garbage bag and mouth mask are the first specific garbage kinds, at weight 20 each;
        // later states add one or two kinds the same way.
        addRuleGarbageAndBoat(20,GameObjectType.GARBAGEBAG);
        addRuleGarbageAndBoat(20,GameObjectType.MOUTHMASK);
        // The banner starts at half the screen height and is centered horizontally after its text
        // size is set to 40.
        FloatableText text = new FloatableText(m_gameEngine, 0, m_gameEngine.screenHeight / 2, 10000, 5000, m_gameEngine.getContext().getString(R.string.game_start), ResourcesCompat.getColor(m_gameEngine.getContext().getResources(), R.color.colorGameText1, null), -0.2f, 0.0, 0.0);
        text.changeTextSize(m_gameEngine, 40);
        text.centerHorizontal();
        text.addToGameEngine(m_gameEngine, FloatableText.LAYER);

    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis) {
        super.onUpdate(gameEngine, elapsedMillis);

        int distance = gameEngine.getPlayer().levelData.distance;
        // Only the current state's threshold is checked per call, so at most one step happens per
        // frame. If the state is 1 and the distance leaps to 60, the first frame moves 1→2, the
        // next 2→3 (60 > 40) and the next 3→4 (60 > 50).
        switch (m_state) {
            case 0:
                // State 0 moves on only at a distance of exactly 0; any other value keeps it here,
                // and no threshold below is checked.
                if (distance == 0)
                    m_state++;
                break;
            case 1:
                if (distance > 20) {
                    m_state++;
                    addRuleGarbageAndBoat(20,GameObjectType.JERRYCAN);
                    addRuleGarbageAndBoat(20,GameObjectType.CAN);
                }
                break;
            case 2:
                if (distance > 40) {
                    m_state++;
                    addRuleGarbageAndBoat(20,GameObjectType.BOTTLE);
                }
                break;

            case 3:
                if (distance > 50) {
                    m_state++;
                    addRuleGarbageAndBoat(20,GameObjectType.TENNISRACKET);
                    // From here each milestone raises the object count: 10 past 50, then 15, 20,
                    // 25, 30, 35, 40, 45, 50 and finally 55 past 900.
                    m_numObjectsToGenerate=10;
                }
                break;
            case 4:
                if (distance > 75) {
                    m_state++;
                    addRuleGarbageAndBoat(20,GameObjectType.BIKE);
                }
                break;
            case 5:
                if (distance > 100) {
                    m_state++;
                    addRuleGarbageAndBoat(20,GameObjectType.BUCKET);

                }
                break;
            case 6:
                if (distance > 150) {
                    m_state++;
                    addRuleGarbageAndBoat(20,GameObjectType.CHIPS);
                }
                break;
            case 7:
                if (distance > 170) {
                    m_state++;
                    // Mackerel reward fish and the garbage ship both join at weight 5, each with
                    // its own third argument.
                    m_randomRuleAll.addRandomWeight(5, GameObjectType.MACKERELREWARDFISH, 2);
                    addRuleGarbageAndBoat(20,GameObjectType.MILKCARTON);
                    m_randomRuleAll.addRandomWeight(5, GameObjectType.GARBAGESHIP, 1);
                    m_numObjectsToGenerate=15;
                }
                break;
            case 8:
                if (distance > 250) {
                    m_state++;
                    addRuleGarbageAndBoat(20,GameObjectType.FOOTBALL);
                    m_randomRuleAll.addRandomWeight(20, GameObjectType.FISHINGBOAT, 1);
                    m_numObjectsToGenerate=20;
                    // Fishing boats first appear here at weight 20, so the help dialog is shown on
                    // the same step.
                    showHelpTextDialog(R.string.game_fishingboat);
                }
                break;
            case 9:
                if (distance > 300) {
                    m_state++;
                    addRuleGarbageAndBoat(20,GameObjectType.BAG);
                    // The FISHINGBOAT entry from 250 is updated rather than added again: the
                    // weight stays 20 and the third argument goes from 1 to 2.
                    m_randomRuleAll.updateRandomWeight(20, GameObjectType.FISHINGBOAT, 2);
                }
                break;
            case 10:
                if (distance > 350) {
                    m_state++;
                    addRuleGarbageAndBoat(20,GameObjectType.PALETTE);
                }
                break;
            case 11:
                if (distance > 400) {
                    m_state++;
                    addRuleGarbageAndBoat(20,GameObjectType.PROTESTBOARD);
                }
                break;
            case 12:
                if (distance > 450) {
                    m_state++;
                    // Kril weight drops from 10 to 5 as plankton joins at 10.
                    m_randomRuleAll.updateRandomWeight(5, GameObjectType.KRIL);
                    m_randomRuleAll.addRandomWeight(10, GameObjectType.PLANKTON);
                    m_numObjectsToGenerate=25;
                }
                break;
            case 13:
                if (distance > 500) {
                    m_state++;
                    addRuleGarbageAndBoat(20,GameObjectType.VASE);
                    m_randomRuleAll.addRandomWeight(5, GameObjectType.OIL);
                    m_randomRuleAll.addRandomWeight(5, GameObjectType.TANKER,1);
                    m_numObjectsToGenerate=30;
                    showHelpTextDialog(R.string.game_oil);
                }
                break;
            case 14:
                if (distance > 520) {
                    m_state++;
                    addRuleGarbageAndBoat(20,GameObjectType.GUITAR);
                    // The boat speed range starts at 250–300. Later steps raise only the maximum,
                    // to 350, 400 and 450, then lower it back to 400 past 900.
                    m_minSpeedFishingBoat=250;
                    m_maxSpeedFishingBoat=300;
                    m_numObjectsToGenerate=35;
                }
                break;
            case 15:
                if (distance > 600) {
                    m_state++;
                    addRuleGarbageAndBoat(20,GameObjectType.SKATEBOARD);
                    m_randomRuleAll.addRandomWeight(5, GameObjectType.GOLDREWARDFISH, 3);
                    // Paired with the unstash at distance 625; the fixed row of five boats below
                    // is spawned inside this window.
                    m_randomRuleAll.stash();
                    // A row of fishing boats with their nets at increasing depths
                    int first=m_gameEngine.viewPort.getCurrentViewRectangle().right + 100;
                    // Boats are 400 apart, starting 100 past the visible right edge. With the edge
                    // at 2000 they land at 2100, 2500, 2900, 3300 and 3700.
                    int second=first+400;
                    int third=second+400;
                    int fourth=third+400;
                    // Splits the depth between sea level and the bottom into five bands with
                    // integer division. With maxScreenHeight 1080 and sea level 280,
                    // distanceBetween is 160, so the nets sit at 0, 160, 320, 480 and 640. Each
                    // cast below needs generateObjectAndAddToEngine to return a FishingBoat for
                    // FISHINGBOAT; any other type throws ClassCastException.
                    int distanceBetween=(gameEngine.maxScreenHeight - (int)gameEngine.seaLevelPositionAbsolute)/5;
                    ((FishingBoat)generateObjectAndAddToEngine(GameObjectType.FISHINGBOAT, first, 0)).changeNetDepth(0);
                    ((FishingBoat)generateObjectAndAddToEngine(GameObjectType.FISHINGBOAT, second, 0)).changeNetDepth(distanceBetween);
                    ((FishingBoat)generateObjectAndAddToEngine(GameObjectType.FISHINGBOAT, third, 0)).changeNetDepth(distanceBetween*2);
                    ((FishingBoat)generateObjectAndAddToEngine(GameObjectType.FISHINGBOAT, fourth, 0)).changeNetDepth(distanceBetween*3);
                    ((FishingBoat)generateObjectAndAddToEngine(GameObjectType.FISHINGBOAT, fourth+400, 0)).changeNetDepth(distanceBetween*4);
                    m_numObjectsToGenerate=40;
                }
                break;
            case 16:
                if (distance > 625) {
                    m_state++;
                    // Closes the stash window that opened past 600.
                    m_randomRuleAll.unstash();
                }
                break;
            case 17:
                if (distance > 650) {
                    m_state++;
                    addRuleGarbageAndBoat(20,GameObjectType.CLEANINGPRODUCT);
                    m_maxSpeedFishingBoat=350;
                    m_numObjectsToGenerate=45;
                }
                break;
            case 18:
                if (distance > 700) {
                    m_state++;
                    // Boats become more frequent here: weight 30 and third argument 5, up from 20
                    // and 2.
                    m_randomRuleAll.updateRandomWeight(30, GameObjectType.FISHINGBOAT, 5);
                    m_maxSpeedFishingBoat=400;
                }
                break;
            case 19:
                if (distance > 750) {
                    m_state++;
                    addRuleGarbageAndBoat(20,GameObjectType.BOX);
                    m_randomRuleAll.addRandomWeight(5, GameObjectType.JELLYREWARDFISH, 3);
                    m_maxSpeedFishingBoat=450;
                    m_numObjectsToGenerate=50;
                }
                break;

            case 20:
                if (distance > 800) {
                    m_state++;
                    // From 800 to 900 the stash is followed by weight-100 entries for TANKER and
                    // OIL. This is the densest tanker and oil stretch, and the unstash past 900
                    // closes it.
                    m_randomRuleAll.stash();
                    m_randomRuleAll.addRandomWeight(100, GameObjectType.TANKER, 3);
                    m_randomRuleAll.addRandomWeight(100, GameObjectType.OIL);
                }
                break;
            case 21:
                if (distance > 900) {
                    m_state++;
                    m_randomRuleAll.unstash();
                    // The boat top speed falls from 450 back to 400 once the tanker stretch ends.
                    m_maxSpeedFishingBoat=400;
                    m_numObjectsToGenerate=55;
                }
                break;

            case 22:
                // The pool is cleared 25 before the end, so nothing new spawns from it on the last
                // stretch. With m_maxDistance 1000 this happens past 975.
                if (distance > m_maxDistance-25) {
                    m_state++;
                    m_randomRuleAll.clear();

                }
                break;
            case 23:
                if (distance > m_maxDistance) {
                    m_state++;
                    // FINISH is sent once: the state becomes 24, which no case handles, so later
                    // frames pass through the switch without effect.
                    gameEngine.sendEvent(GameEvent.FINISH);
                }
                break;


        }

    }


}
