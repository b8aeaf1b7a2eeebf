/*
 * Scripts a level by the player's distance. Each onUpdate first runs the base GameController
 * update, then reads levelData.distance. The stage stored in m_state waits for its threshold; once
 * the distance passes it, the stage applies its changes and moves on. The constructor seeds the
 * inherited spawn tables and numeric limits. The stages then add, update or remove weights, change
 * how many objects are generated, raise boat speeds and fire rates, spawn one scripted adaptive
 * boat and show help dialogs. Stages must run in order, because later ones update or remove
 * weights that earlier ones added. The last two stages clear m_randomRuleAll and then send
 * GameEvent.FINISH once.
 */
package com.cyvolin.bb.secondgame.gamecontroller;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gamecontroller.generator.GameObjectType;
import com.cyvolin.bb.secondgame.gamecontroller.generator.RandomRule;
import com.cyvolin.bb.secondgame.gameobject.Boat.AdaptiveFishingBoat;
import com.cyvolin.bb.secondgame.vector.PVector;

public class GameControllerCaribbean extends GameController{

    /**
     * Index of the next stage to run, starting at 0 and only ever counting up, so each stage's
     * changes apply once. After stage 21 fires it is 22, no case matches, and later updates run
     * only the base update.
     */
    private int m_state = 0;

    /**
     * Sets the inherited fields before any update. The coin multiplier is 3,
     * m_numObjectsToGenerate is 20, the health, fire-rate and net ranges are set, and
     * m_maxDistance is 1000 for the last two stages. The spawn mix starts as GARBAGE at 100, with
     * nine garbage types at 20 each added through addRuleGarbageAndBoat.
     */
    public GameControllerCaribbean(GameEngine gameEngine, GameControllerCallback gameControllerCallback) {
        super(gameEngine,gameControllerCallback);
        //Statics
        m_coinMultiplier = 3;
        //Rule setup
        m_randomRuleAll = new RandomRule();

        //GLOBAL RULES
        m_randomRuleAll.addRandomWeight(100,GameObjectType.GARBAGE);

        //GARBAGE RULES
        m_randomRuleGarbage = new RandomRule();

        //GARBAGEBOAT RULES
        m_randomRuleGarbageBoat = new RandomRule();
        // KRIL goes into m_randomRuleAll with weight 2, against 100 for GARBAGE. State 12 lowers
        // it to 1.
        m_randomRuleAll.addRandomWeight(2,GameObjectType.KRIL);

        addRuleGarbageAndBoat(20,GameObjectType.BOTTLE);
        addRuleGarbageAndBoat(20,GameObjectType.BOX);
        addRuleGarbageAndBoat(20,GameObjectType.CAN);
        addRuleGarbageAndBoat(20,GameObjectType.GARBAGEBAG);
        addRuleGarbageAndBoat(20,GameObjectType.JERRYCAN);
        addRuleGarbageAndBoat(20,GameObjectType.MOUTHMASK);
        addRuleGarbageAndBoat(20,GameObjectType.SMARTPHONE);
        addRuleGarbageAndBoat(20,GameObjectType.TABLET);
        addRuleGarbageAndBoat(20,GameObjectType.BARREL);

        // OILPLATFORM starts at weight 5 with a third argument of 1. Beside GARBAGE and KRIL, it
        // is the only top-level entry at the start.
        m_randomRuleAll.addRandomWeight(5,GameObjectType.OILPLATFORM,1);

        //GLOBAL STATICS
        m_numObjectsToGenerate = 20;

        //FISH STATICS
        m_minPlanktonHealth = 5;
        m_maxPlanktonHealth = 15;


        //KRIL STATICS
        m_minKrilHealth = 30;
        m_maxKrilHealth = 50;


        //JAPANESEBOAT STATICS
        m_minJapaneseBoatFireRate = 20;
        m_maxJapaneseBoatFireRate = 30;

        //ADAPTIVEBOAT STATICS
        m_minAdaptiveFishingBoatNet = 50;
        m_maxAdaptiveFishingBoatNet = 100;

        //distance for end event
        m_maxDistance = 1000;
    }

    @Override
    public void onUpdate(GameEngine engine, long elapsedTime) {
        super.onUpdate(engine,elapsedTime);
        int distance = engine.getPlayer().levelData.distance;
        // Only the case for the current state runs, and it advances by at most one. A distance
        // that jumps past several thresholds in one update is therefore caught up one stage per
        // update. The tests use strict >, e.g. state 1 fires at distance 51, not 50.
        switch (m_state){
            case 0:
                // State 0 changes nothing but the state. State 1 waits for distance > 50, so
                // passing 25 first has no visible effect.
                if(distance>25){
                    m_state++;
                }
                break;
            case 1:
                if(distance>50){
                    m_state++;
                    // From distance 51, fishing boats get a top speed of 300, raised to 400 in
                    // state 9. ADAPTIVEFISHINGBOAT enters with weight 10 and third argument 2;
                    // state 5 removes it and state 8 re-adds it.
                    m_maxSpeedFishingBoat = 300;
                    m_randomRuleAll.addRandomWeight(10,GameObjectType.ADAPTIVEFISHINGBOAT,2);
                    // The order pairs with state 2. stash() comes after the boat weight but before
                    // CAGEDIVER. State 2 calls unstash() and then adds CAGEDIVER again with the
                    // same weight 5 and argument 1.
                    m_randomRuleAll.stash();
                        m_randomRuleAll.addRandomWeight(5, GameObjectType.CAGEDIVER, 1);
                        showHelpTextDialog(R.string.game_rewarddiver);

                }
                break;
            case 2:
                if(distance>75){
                    m_state++;
                    addRuleGarbageAndBoat(20,GameObjectType.BUCKET);

                    m_randomRuleAll.unstash();


                        m_randomRuleAll.addRandomWeight(5, GameObjectType.CAGEDIVER, 1);

                }
                break;
            case 3:
                if(distance>150){
                    m_state++;
                    // The generation count jumps from 20 to 100 here. It drops to 40 at 181 and
                    // back to 20 at 201, giving a dense stretch of about 30 units.
                    m_numObjectsToGenerate =100;
                    addRuleGarbageAndBoat(20,GameObjectType.TENNISRACKET);
                    //AddAdopativeBoat
                    int posx = m_gameEngine.viewPort.getCurrentViewRectangle().right+100;
                    int playerDepth = (int)m_gameEngine.getPlayer().positionVector.y - (int)engine.seaLevelPositionAbsolute;

                    // The cast requires generateObjectAndAddToEngine to return an
                    // AdaptiveFishingBoat for ADAPTIVEFISHINGBOAT; any other object throws
                    // ClassCastException here.
                    AdaptiveFishingBoat adaptiveFishingBoat = (AdaptiveFishingBoat) generateObjectAndAddToEngine(GameObjectType.ADAPTIVEFISHINGBOAT,posx,0);
                    // clearAcceleration runs before applyForce. The (-400, 0) force then pushes
                    // the boat toward negative x, into the view from its right-hand start. Its net
                    // follows at speed 200.
                    adaptiveFishingBoat.clearAcceleration();
                    adaptiveFishingBoat.applyForce(new PVector(-400,0));
                    adaptiveFishingBoat.changeNetDepth(playerDepth);
                    adaptiveFishingBoat.changeNetSpeed(200);

                }
                break;
            case 4:
                if(distance>180){
                    m_state++;
                    m_numObjectsToGenerate = 40;
                }
                break;
            case 5:
                if(distance>200) {
                    m_state++;
                    m_numObjectsToGenerate = 20;
                    // Japanese boats enter with weight 10 while the adaptive boats from state 1
                    // are taken out. Adaptive boats return at 351 in state 8.
                    m_randomRuleAll.addRandomWeight(10, GameObjectType.JAPANESEBOAT, 1);
                    m_randomRuleAll.removeRandomWeight(GameObjectType.ADAPTIVEFISHINGBOAT);
                    showHelpTextDialog(R.string.game_japaneseboat);
                }
                break;
            case 6:
                if(distance>250) {
                    m_state++;
                }
                break;
            case 7:
                if(distance>300){
                    m_state++;
                    addRuleGarbageAndBoat(20,GameObjectType.CHIPS);

                }
                break;
            case 8:
                if(distance>350) {
                    m_state++;
                    m_randomRuleAll.addRandomWeight(10,GameObjectType.ADAPTIVEFISHINGBOAT,2);
                    m_randomRuleAll.addRandomWeight(10,GameObjectType.GOLDREWARDFISH);
                    addRuleGarbageAndBoat(20,GameObjectType.GUITAR);
                }
                break;
            case 9:
                if(distance>400) {
                    m_state++;
                    m_maxSpeedFishingBoat = 400;
                    addRuleGarbageAndBoat(20,GameObjectType.MILKCARTON);
                }
                break;
            case 10:
                if(distance>450){
                    m_state++;

                }
                break;
            case 11:
                if(distance>500) {
                    m_state++;
                    // From 501 to 600, both boat types give way to GARBAGESHIP and VULCANO at
                    // weight 100 each, equal to GARBAGE, and the count rises to 50. State 13
                    // removes both and brings the boats back with higher third arguments: 3 for
                    // adaptive, 2 for Japanese.
                    m_randomRuleAll.removeRandomWeight(GameObjectType.ADAPTIVEFISHINGBOAT);
                    m_randomRuleAll.removeRandomWeight(GameObjectType.JAPANESEBOAT);
                    m_randomRuleAll.addRandomWeight(100,GameObjectType.GARBAGESHIP);
                    m_randomRuleAll.addRandomWeight(100,GameObjectType.VULCANO);
                    m_randomRuleAll.addRandomWeight(10,GameObjectType.SMALLFISH);
                    m_numObjectsToGenerate = 50;
                    addRuleGarbageAndBoat(2,GameObjectType.AIRPLANE);

                }
                break;
            case 12:
                if(distance>550) {
                    m_state++;
                    m_randomRuleAll.addRandomWeight(10,GameObjectType.PLANKTON);
                    // KRIL drops from its starting weight 2 to 1 as PLANKTON enters at 10.
                    m_randomRuleAll.updateRandomWeight(1,GameObjectType.KRIL);

                }
                break;
            case 13:
                if(distance>600) {
                    m_state++;
                    m_randomRuleAll.removeRandomWeight(GameObjectType.GARBAGESHIP);
                    m_randomRuleAll.removeRandomWeight(GameObjectType.VULCANO);
                    m_randomRuleAll.addRandomWeight(10,GameObjectType.ADAPTIVEFISHINGBOAT,3);
                    m_randomRuleAll.addRandomWeight(10,GameObjectType.JAPANESEBOAT,2);
                    addRuleGarbageAndBoat(20,GameObjectType.FOOTBALL);

                    m_numObjectsToGenerate= 25;
                }
                break;
            case 14:
                if(distance>650) {
                    m_state++;
                    addRuleGarbageAndBoat(20,GameObjectType.SKATEBOARD);
                    addRuleGarbageAndBoat(15,GameObjectType.PALETTE);
                    m_randomRuleAll.addRandomWeight(10,GameObjectType.JELLYREWARDFISH);
                }
                break;
            case 15:
                if(distance>700) {
                    m_state++;
                    m_randomRuleAll.addRandomWeight(10,GameObjectType.ZODIAC);
                    addRuleGarbageAndBoat(20,GameObjectType.CLEANINGPRODUCT);
                    addRuleGarbageAndBoat(20,GameObjectType.BAG);
                    addRuleGarbageAndBoat(2,GameObjectType.YACHT);


                }
                break;
            case 16:
                if(distance>750) {
                    m_state++;
                    m_numObjectsToGenerate = 35;
                    // Japanese boats keep weight 10, but the third argument rises from 2 to 3 and
                    // the fire-rate maximum goes from 30 to 40. State 19 raises these to weight 20
                    // and a maximum of 50.
                    m_randomRuleAll.updateRandomWeight(10,GameObjectType.JAPANESEBOAT,3);
                    m_maxJapaneseBoatFireRate = 40;

                }
                break;
            case 17:
                if(distance>800) {
                    m_state++;
                    addRuleGarbageAndBoat(20,GameObjectType.PROTESTBOARD);
                    addRuleGarbageAndBoat(20,GameObjectType.VASE);
                    m_randomRuleAll.addRandomWeight(10,GameObjectType.GARBAGESHIP);


                }
                break;
            case 18:
                if(distance>850) {
                    m_state++;

                }
                break;
            case 19:
                if(distance>900){
                    m_state++;
                    m_numObjectsToGenerate = 40;
                    m_randomRuleAll.updateRandomWeight(20,GameObjectType.JAPANESEBOAT,3);
                    m_maxJapaneseBoatFireRate = 50;
                }
                break;
            case 20:
                // With m_maxDistance 1000 this fires past 975. All weights are cleared for the
                // last 25 units before the finish.
                if(distance>m_maxDistance-25){
                    m_state++;
                    m_randomRuleAll.clear();

                }
                break;
            case 21:
                // FINISH is sent once, at the first update past m_maxDistance (1001 with 1000).
                // The state then moves past every case.
                if(distance>m_maxDistance) {
                    m_state++;
                    engine.sendEvent(GameEvent.FINISH);
                }
                break;
        }

    }

}
