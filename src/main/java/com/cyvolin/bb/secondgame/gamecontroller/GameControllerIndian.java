/*
 * Scripts a level by distance. Each onUpdate runs the base GameController update, then compares
 * the player's levelData.distance with the threshold of the stage held in m_state; once it is
 * passed, the stage applies its changes and advances. The constructor starts with a sparse table:
 * GARBAGE, eight garbage types, PLANKTON, FISHINGBOAT and JELLYREWARDFISH, with
 * m_numObjectsToGenerate at 5. Stages grow the count up to 60 and widen the set of types. They
 * swap fishing boats for adaptive ones at 401, spawn scripted boats at 251 and 651, and show help
 * dialogs for volcanoes and zodiacs. Weight updates depend on earlier stages having added the
 * type. Near the end the table is cleared, then GameEvent.FINISH is sent once.
 */
package com.cyvolin.bb.secondgame.gamecontroller;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gamecontroller.generator.GameObjectType;
import com.cyvolin.bb.secondgame.gamecontroller.generator.RandomRule;
import com.cyvolin.bb.secondgame.gameobject.Boat.AdaptiveFishingBoat;
import com.cyvolin.bb.secondgame.gameobject.Boat.FishingBoat;
import com.cyvolin.bb.secondgame.vector.PVector;

public class GameControllerIndian extends GameController {

    /**
     * Index of the next stage, counting up from 0 and never reset. After stage 22 fires it is 23,
     * no case matches, and the script stops changing anything.
     */
    private int m_state = 0;

    /**
     * Sets the starting mix and limits on inherited fields before any update. The coin multiplier
     * is 2, the health, fire-rate and net ranges are set, and m_maxDistance is 1000, which the
     * last two stages compare against.
     */
    public GameControllerIndian(GameEngine gameEngine, GameControllerCallback gameControllerCallback) {
        super(gameEngine,gameControllerCallback);
        //Statics
        m_coinMultiplier = 2;
        //Rule setup
        m_randomRuleAll = new RandomRule();

        //GLOBAL RULES
        m_randomRuleAll.addRandomWeight(100,GameObjectType.GARBAGE);

        //GARBAGE RULES
        m_randomRuleGarbage = new RandomRule();

        //GARBAGEBOAT RULES
        m_randomRuleGarbageBoat = new RandomRule();

        // Each starting garbage type goes through addRuleGarbageAndBoat with weight 20. Later
        // stages add more this way, some at lower weights such as CLOSET 5 or YACHT 2.
        addRuleGarbageAndBoat(20, GameObjectType.BIKE);
        addRuleGarbageAndBoat(20,GameObjectType.BOTTLE);
        addRuleGarbageAndBoat(20,GameObjectType.BOX);
        addRuleGarbageAndBoat(20,GameObjectType.CAN);
        addRuleGarbageAndBoat(20,GameObjectType.GARBAGEBAG);
        addRuleGarbageAndBoat(20,GameObjectType.MOUTHMASK);
        addRuleGarbageAndBoat(20,GameObjectType.SMARTPHONE);
        addRuleGarbageAndBoat(20,GameObjectType.TABLET);

        // Against GARBAGE at 100, plankton starts at 25, fishing boats at 20 with third argument
        // 1, and jelly reward fish at 5. State 3 raises the boats' third argument to 2.
        m_randomRuleAll.addRandomWeight(25,GameObjectType.PLANKTON);
        m_randomRuleAll.addRandomWeight(20,GameObjectType.FISHINGBOAT,1);
        m_randomRuleAll.addRandomWeight(5,GameObjectType.JELLYREWARDFISH);


        //GLOBAL STATICS
        m_numObjectsToGenerate = 5;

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
        // Only the current state's case runs, and the state rises by at most one per call. A jump
        // past several thresholds is therefore worked through over several updates. The tests use
        // strict >, e.g. state 0 needs distance 16.
        switch (m_state){
            case 0:
                if(distance>15){
                    m_state++;
                    addRuleGarbageAndBoat(20,GameObjectType.CHAIR);
                }
                break;
            case 1:
                if(distance>25){
                    m_state++;
                    addRuleGarbageAndBoat(5,GameObjectType.CLOSET);
                    m_numObjectsToGenerate = 10;
                }
                break;
            case 2:
                if(distance>50){
                    m_state++;
                    m_randomRuleAll.addRandomWeight(5,GameObjectType.OIL);
                }
                break;
            case 3:
                if(distance>100){
                    m_state++;
                    addRuleGarbageAndBoat(20,GameObjectType.JERRYCAN);
                    m_randomRuleAll.addRandomWeight(5,GameObjectType.VULCANO,1);
                    // From 101, volcanoes enter at weight 5 and fishing boats keep weight 20 with
                    // third argument 2. The boats' top speed becomes 350, the count rises to 15,
                    // and a help dialog is shown.
                    m_randomRuleAll.updateRandomWeight(20,GameObjectType.FISHINGBOAT,2);
                    m_maxSpeedFishingBoat =350;
                    m_numObjectsToGenerate = 15;
                    showHelpTextDialog(R.string.game_vulcano);
                }
                break;
            case 4:
                if(distance>150){
                    m_state++;
                    addRuleGarbageAndBoat(10,GameObjectType.TV);
                }
                break;
            case 5:
                if(distance>200){
                    m_state++;
                    addRuleGarbageAndBoat(10,GameObjectType.WASMACHINE);
                    m_randomRuleAll.addRandomWeight(5,GameObjectType.ZODIAC,1);
                    // Plankton is absent from 201 to 250. State 6 re-adds it at 40, higher than
                    // its starting 25.
                    m_randomRuleAll.removeRandomWeight(GameObjectType.PLANKTON);
                    showHelpTextDialog(R.string.game_zodiac);

                }
                break;
            case 6:
                if(distance>250){
                    m_state++;
                    m_randomRuleAll.addRandomWeight(40,GameObjectType.PLANKTON);
                    addRuleGarbageAndBoat(20,GameObjectType.VASE);
                    // Jelly reward fish go from 5 to 50 for the 50 units until state 7 sets them
                    // to 10.
                    m_randomRuleAll.updateRandomWeight(50,GameObjectType.JELLYREWARDFISH);
                    //AddParalelboats
                    int posx = m_gameEngine.viewPort.getCurrentViewRectangle().right+100;
                    int playerDepth = (int)m_gameEngine.getPlayer().positionVector.y - (int)engine.seaLevelPositionAbsolute;
                    // Three boats spawn at the same off-screen x, right edge plus 100. Their nets
                    // sit at playerDepth - 300, playerDepth + 300 and playerDepth, e.g. playerDepth
                    // 500 gives 200, 800 and 500. The casts require FISHINGBOAT to produce a
                    // FishingBoat.
                    FishingBoat fishingBoat1 =(FishingBoat)generateObjectAndAddToEngine(GameObjectType.FISHINGBOAT,posx,0);
                    fishingBoat1.changeNetDepth(playerDepth-300);
                    FishingBoat fishingBoat2 =(FishingBoat)generateObjectAndAddToEngine(GameObjectType.FISHINGBOAT,posx,0);
                    fishingBoat2.changeNetDepth(playerDepth+300);
                    FishingBoat fishingBoat3 =(FishingBoat)generateObjectAndAddToEngine(GameObjectType.FISHINGBOAT,posx,0);
                    fishingBoat3.changeNetDepth(playerDepth);
                    // Acceleration is cleared and the (-400, 0) force applied only after all three
                    // boats are created and their nets set. Each boat gets the same push toward
                    // negative x, into the view from its right-hand start.
                    fishingBoat1.clearAcceleration();
                    fishingBoat1.applyForce(new PVector(-400,0));
                    fishingBoat2.clearAcceleration();
                    fishingBoat2.applyForce(new PVector(-400,0));
                    fishingBoat3.clearAcceleration();
                    fishingBoat3.applyForce(new PVector(-400,0));

                    m_numObjectsToGenerate = 20;
                }
                break;
            case 7:
                if(distance>300){
                    m_state++;
                    addRuleGarbageAndBoat(20,GameObjectType.BUCKET);
                    m_randomRuleAll.updateRandomWeight(10,GameObjectType.JELLYREWARDFISH);
                    addRuleGarbageAndBoat(20,GameObjectType.CLEANINGPRODUCT);
                    m_numObjectsToGenerate = 25;

                }
                break;
            case 8:
                if(distance>350){
                    m_state++;
                    // Plankton drops from 40 to 15. Volcanoes go from weight 5 with argument 1 to
                    // weight 10 with argument 2.
                    m_randomRuleAll.updateRandomWeight(15,GameObjectType.PLANKTON);
                    m_randomRuleAll.addRandomWeight(5,GameObjectType.SMALLFISH);
                    m_randomRuleAll.updateRandomWeight(10,GameObjectType.VULCANO,2);

                }
                break;
            case 9:
                if(distance>400){
                    m_state++;
                    addRuleGarbageAndBoat(20,GameObjectType.PALETTE);
                    // Fishing boats leave the mix here and no later stage re-adds them. Adaptive
                    // boats take their place with weight 10 and argument 1.
                    m_randomRuleAll.removeRandomWeight(GameObjectType.FISHINGBOAT);
                    m_randomRuleAll.addRandomWeight(10,GameObjectType.ADAPTIVEFISHINGBOAT,1);
                    m_numObjectsToGenerate=30;
                }
                break;
            case 10:
                if(distance>450){
                    m_state++;
                    m_numObjectsToGenerate= 35;
                }
                break;
            case 11:
                if(distance>500){
                    m_state++;
                    // These six types are removed together and state 12 re-adds them 25 units
                    // later, some with new weights. In between, the only new entry is the yacht,
                    // added through addRuleGarbageAndBoat.
                    m_randomRuleAll.removeRandomWeight(GameObjectType.ADAPTIVEFISHINGBOAT);
                    m_randomRuleAll.removeRandomWeight(GameObjectType.VULCANO);
                    m_randomRuleAll.removeRandomWeight(GameObjectType.PLANKTON);
                    m_randomRuleAll.removeRandomWeight(GameObjectType.SMALLFISH);
                    m_randomRuleAll.removeRandomWeight(GameObjectType.JELLYREWARDFISH);
                    m_randomRuleAll.removeRandomWeight(GameObjectType.ZODIAC);
                    addRuleGarbageAndBoat(2,GameObjectType.YACHT);
                    m_numObjectsToGenerate= 60;
                }
                break;
            case 12:
                if(distance>525){
                    m_state++;
                    // Of the six types restored here, only ADAPTIVEFISHINGBOAT changes, from third
                    // argument 1 to 2. The rest match their values before state 11, and the count
                    // drops from 60 to 35.
                    m_randomRuleAll.addRandomWeight(10,GameObjectType.ADAPTIVEFISHINGBOAT,2);
                    m_randomRuleAll.addRandomWeight(10,GameObjectType.VULCANO,2);
                    m_randomRuleAll.addRandomWeight(15,GameObjectType.PLANKTON);
                    m_randomRuleAll.addRandomWeight(5,GameObjectType.SMALLFISH);
                    m_randomRuleAll.addRandomWeight(10,GameObjectType.JELLYREWARDFISH);
                    m_randomRuleAll.addRandomWeight(5,GameObjectType.ZODIAC,1);
                    m_numObjectsToGenerate= 35;
                }
                break;
            case 13:
                if(distance>550){
                    m_state++;
                    m_numObjectsToGenerate= 40;
                }
                break;
            case 14:
                if(distance>600){
                    m_state++;
                    // Garbage ships enter at weight 2 and stay until the final clear.
                    m_randomRuleAll.addRandomWeight(2,GameObjectType.GARBAGESHIP);

                }
                break;
            case 15:
                if(distance>650){
                    m_state++;
                    addRuleGarbageAndBoat(20,GameObjectType.GUITAR);
                    //AddAdopativeBoat
                    int posx = m_gameEngine.viewPort.getCurrentViewRectangle().right+100;
                    int playerDepth= (int)m_gameEngine.getPlayer().positionVector.y - (int)engine.seaLevelPositionAbsolute;
                    // A scripted adaptive boat starts 100 past the view's right edge at y 0, with
                    // its net at the player's depth below sea level and net speed 200. The cast
                    // requires ADAPTIVEFISHINGBOAT to yield an AdaptiveFishingBoat. Here the net
                    // is set before acceleration is cleared and the (-400, 0) push applied.
                    AdaptiveFishingBoat adaptiveFishingBoat = (AdaptiveFishingBoat)generateObjectAndAddToEngine(GameObjectType.ADAPTIVEFISHINGBOAT,posx,0);
                    adaptiveFishingBoat.changeNetDepth(playerDepth);
                    adaptiveFishingBoat.changeNetSpeed(200);
                    adaptiveFishingBoat.clearAcceleration();
                    adaptiveFishingBoat.applyForce(new PVector(-400,0));
                }
                break;
            case 16:
                if(distance>700){
                    m_state++;
                    // Between 701 and 800, adaptive boats peak at weight 50 with argument 3.
                    // Fishing-boat speeds narrow to 320–400 and the adaptive net maximum doubles
                    // from 100 to 200. State 18 returns the weight to 10 with argument 2 but keeps
                    // the speed and net limits.
                    m_randomRuleAll.updateRandomWeight(50,GameObjectType.ADAPTIVEFISHINGBOAT,3);
                    m_minSpeedFishingBoat=320;
                    m_maxSpeedFishingBoat=400;
                    m_maxAdaptiveFishingBoatNet=200;
                }
                break;
            case 17:
                if(distance>750){
                    m_state++;
                    addRuleGarbageAndBoat(2,GameObjectType.CAR);

                }
                break;
            case 18:
                if(distance>800){
                    m_state++;
                    m_randomRuleAll.updateRandomWeight(10,GameObjectType.ADAPTIVEFISHINGBOAT,2);
                    // Plankton jumps from 15 to 50 for 50 units, then state 19 sets it to 20.
                    m_randomRuleAll.updateRandomWeight(50,GameObjectType.PLANKTON);
                    m_numObjectsToGenerate= 45;

                }
                break;
            case 19:
                if(distance>850){
                    m_state++;
                    addRuleGarbageAndBoat(5,GameObjectType.TABLE);
                    addRuleGarbageAndBoat(2,GameObjectType.AIRPLANE);
                    m_randomRuleAll.updateRandomWeight(20,GameObjectType.PLANKTON);

                }
                break;
            case 20:
                if(distance>900){
                    m_state++;
                    // Tankers enter at weight 2 and the count reaches 50, its last value before
                    // the table is cleared.
                    m_randomRuleAll.addRandomWeight(2,GameObjectType.TANKER);
                    addRuleGarbageAndBoat(20,GameObjectType.BAG);
                    m_numObjectsToGenerate=50;
                }
                break;
            case 21:
                // With m_maxDistance 1000 this fires past 975. All weights are cleared for the
                // last 25 units.
                if(distance>m_maxDistance-25){
                    m_state++;
                    m_randomRuleAll.clear();

                }
                break;
            case 22:
                // FINISH goes out once, on the first update with distance above m_maxDistance
                // (1001 with 1000).
                if(distance>m_maxDistance) {
                    m_state++;
                    engine.sendEvent(GameEvent.FINISH);
                }
                break;
        }

    }

}
