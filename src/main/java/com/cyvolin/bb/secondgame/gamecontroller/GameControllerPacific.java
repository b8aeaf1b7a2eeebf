/*
 * Drives the Pacific level by turning the player's travelled distance into a series of spawn-rule
 * changes. The constructor sets the coin multiplier and the health, fire-rate and net ranges. It
 * also seeds m_randomRuleAll with a heavy GARBAGE weight, a little KRIL and a batch of garbage
 * types. onUpdate then walks m_state through numbered stages, each gated by a distance threshold,
 * that add, remove, reweight or stash entries in m_randomRuleAll and change how many objects are
 * generated. Near the end the rule is emptied, and past m_maxDistance a FINISH event is sent.
 */
package com.cyvolin.bb.secondgame.gamecontroller;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gamecontroller.generator.GameObjectType;
import com.cyvolin.bb.secondgame.gamecontroller.generator.RandomRule;
import com.cyvolin.bb.secondgame.gameobject.Boat.AdaptiveFishingBoat;
import com.cyvolin.bb.secondgame.vector.PVector;

// Pacific Ocean

public class GameControllerPacific extends GameController {
    /**
     * Index of the next stage to check. It only grows, and by at most one per onUpdate call
     * because every case ends in a break, so a large jump in distance still unlocks stages one
     * frame at a time.
     */
    private int m_state = 0;

    public GameControllerPacific( GameEngine gameEngine, GameControllerCallback gameControllerCallback ) {
        super( gameEngine, gameControllerCallback );

        m_coinMultiplier = 3;

        m_randomRuleAll = new RandomRule();
        m_randomRuleAll.addRandomWeight( 100, GameObjectType.GARBAGE );

        m_randomRuleGarbage = new RandomRule();
        m_randomRuleGarbageBoat = new RandomRule();

        // GARBAGE at 100 dominates the draw: with KRIL at 2 the total is 102, so about 100 draws
        // in 102 yield GARBAGE.
        m_randomRuleAll.addRandomWeight( 2, GameObjectType.KRIL );

        // boats involved here
        addRuleGarbageAndBoat( 20, GameObjectType.BOTTLE );
        addRuleGarbageAndBoat( 20, GameObjectType.BOX );
        addRuleGarbageAndBoat( 20, GameObjectType.CAN );
        addRuleGarbageAndBoat( 20, GameObjectType.GARBAGEBAG );
        addRuleGarbageAndBoat( 20, GameObjectType.JERRYCAN );
        addRuleGarbageAndBoat( 20, GameObjectType.MOUTHMASK );
        addRuleGarbageAndBoat( 20, GameObjectType.SMARTPHONE );
        addRuleGarbageAndBoat( 20, GameObjectType.TABLET );

        // Starting object count; later stages set it to 100, 40, 20, 50, 25, 35 and then 40 as
        // distance grows.
        m_numObjectsToGenerate = 20;

        m_minPlanktonHealth = 5;
        m_maxPlanktonHealth = 15;
        m_minKrilHealth = 30;
        m_maxKrilHealth = 50;
        m_minJapaneseBoatFireRate = 20;
        m_maxJapaneseBoatFireRate = 30;
        m_minAdaptiveFishingBoatNet = 50;
        m_maxAdaptiveFishingBoatNet = 100;

        // Level length in distance units; stage 20 empties the rule once distance passes 975, and
        // stage 21 finishes once it passes 1000.
        m_maxDistance = 1000;
    }

    @Override
    public void onUpdate( GameEngine gameEngine, long deltaTime ) {
        // Because the base update runs first, any of its work that reads the rules or counts sees
        // a stage change made below only on the next call.
        super.onUpdate( gameEngine, deltaTime );

        // Every threshold uses strict greater-than, so a distance of exactly 25 keeps the state at
        // stage 0.
        int distance = gameEngine.getPlayer().levelData.distance;
        switch( m_state ) {
            case 0:
                // Stages 0, 6, 10 and 18 only advance the state, leaving a gap between rule
                // changes.
                if( distance > 25 ) {
                    m_state++;
                }
                break;
            case 1:
                if( distance > 50 ) {
                    m_state++;
                    m_maxSpeedFishingBoat = 300;
                    // The boat entry, capped at 2 live instances, is put aside by stash together
                    // with everything else. From 50 to 75 the only drawable entry is a single cage
                    // diver, and once it reaches its cap of 1, generate returns null.
                    m_randomRuleAll.addRandomWeight( 10, GameObjectType.ADAPTIVEFISHINGBOAT, 2);
                    m_randomRuleAll.stash();
                    m_randomRuleAll.addRandomWeight( 5, GameObjectType.CAGEDIVER, 1);
                    showHelpTextDialog( R.string.game_rewarddiver );
                }
                break;
            case 2:
                if( distance > 75 ) {
                    m_state++;
                    addRuleGarbageAndBoat( 20, GameObjectType.BUCKET );
                    // unstash restores the garbage, krill and boat entries as the same objects,
                    // with their instance counts, and drops the stage-1 cage diver entry. That is
                    // why a fresh cage diver entry, with a count of zero, is added again.
                    m_randomRuleAll.unstash();
                    m_randomRuleAll.addRandomWeight( 5, GameObjectType.CAGEDIVER, 1 );
                }
                break;
            case 3:
                if( distance > 150 ) {
                    m_state++;
                    m_numObjectsToGenerate = 100;
                    addRuleGarbageAndBoat( 20, GameObjectType.TENNISRACKET );

                    int x = m_gameEngine.viewPort.getCurrentViewRectangle().right + 100;
                    // Depth is the player's y minus the absolute sea level y, truncated to int;
                    // for example y 640 with sea level 400 gives 240.
                    int playerDepth = (int) m_gameEngine.getPlayer().positionVector.y - (int) gameEngine.seaLevelPositionAbsolute;
                    // Spawns one net boat 100 units past the right edge of the current view at y
                    // 0. The cast requires the returned object to be an AdaptiveFishingBoat, or a
                    // ClassCastException is thrown.
                    AdaptiveFishingBoat adaptiveFishingBoat = (AdaptiveFishingBoat) generateObjectAndAddToEngine( GameObjectType.ADAPTIVEFISHINGBOAT, x, 0 );

                    // Overrides the boat's motion: acceleration is cleared before a force of -400
                    // along x is applied, and the net is set to the player's depth with a net
                    // speed of 200.
                    adaptiveFishingBoat.clearAcceleration();
                    adaptiveFishingBoat.applyForce( new PVector( -400f, 0 ) );
                    adaptiveFishingBoat.changeNetDepth( playerDepth );
                    adaptiveFishingBoat.changeNetSpeed( 200f );

                }
                break;
            case 4:
                if( distance > 180 ) {
                    m_state++;
                    m_numObjectsToGenerate = 40;
                }
                break;
            case 5:
                if( distance > 200 ) {
                    m_state++;
                    m_numObjectsToGenerate = 20;
                    m_randomRuleAll.addRandomWeight( 10, GameObjectType.JAPANESEBOAT, 1 );
                    // removeRandomWeight drops every ADAPTIVEFISHINGBOAT entry, here the one
                    // restored by unstash. Net boats stop being drawn while Japanese boats, capped
                    // at 1, join.
                    m_randomRuleAll.removeRandomWeight( GameObjectType.ADAPTIVEFISHINGBOAT );
                    showHelpTextDialog( R.string.game_japaneseboat );
                }
                break;
            case 6:
                if( distance > 250 ) {
                    m_state++;
                }
                break;
            case 7:
                if( distance > 300 ) {
                    m_state++;
                    addRuleGarbageAndBoat( 20, GameObjectType.CHIPS );

                }
                break;
            case 8:
                if( distance > 350 ) {
                    m_state++;
                    m_randomRuleAll.addRandomWeight( 10, GameObjectType.ADAPTIVEFISHINGBOAT, 2 );
                    m_randomRuleAll.addRandomWeight( 10, GameObjectType.GOLDREWARDFISH );
                    addRuleGarbageAndBoat( 20, GameObjectType.GUITAR );
                }
                break;
            case 9:
                if( distance > 400 ) {
                    m_state++;
                    m_maxSpeedFishingBoat = 400;
                    addRuleGarbageAndBoat( 20, GameObjectType.MILKCARTON );
                }
                break;
            case 10:
                if( distance > 450 ) {
                    m_state++;
                }
                break;
            case 11:
                if( distance > 500 ) {
                    m_state++;
                    // Both boat types are swapped out for GARBAGESHIP and VULCANO at 100 each.
                    // With GARBAGE also at 100, those three take most of the draw until distance
                    // 600.
                    m_randomRuleAll.removeRandomWeight( GameObjectType.ADAPTIVEFISHINGBOAT );
                    m_randomRuleAll.removeRandomWeight( GameObjectType.JAPANESEBOAT );
                    m_randomRuleAll.addRandomWeight( 100, GameObjectType.GARBAGESHIP );
                    m_randomRuleAll.addRandomWeight( 100, GameObjectType.VULCANO );
                    m_randomRuleAll.addRandomWeight( 10, GameObjectType.SMALLFISH );
                    m_numObjectsToGenerate = 50;
                    addRuleGarbageAndBoat( 2, GameObjectType.AIRPLANE );
                }
                break;
            case 12:
                if( distance > 550 ) {
                    m_state++;
                    m_randomRuleAll.addRandomWeight( 10, GameObjectType.PLANKTON );
                    // KRIL drops from 2 to 1 while PLANKTON joins at 10.
                    m_randomRuleAll.updateRandomWeight( 1, GameObjectType.KRIL );
                }
                break;
            case 13:
                if( distance > 600 ) {
                    m_state++;
                    m_randomRuleAll.removeRandomWeight( GameObjectType.GARBAGESHIP );
                    m_randomRuleAll.removeRandomWeight( GameObjectType.VULCANO );
                    // Both boat types return with higher caps: 3 net boats and 2 Japanese boats.
                    m_randomRuleAll.addRandomWeight( 10, GameObjectType.ADAPTIVEFISHINGBOAT, 3 );
                    m_randomRuleAll.addRandomWeight( 10, GameObjectType.JAPANESEBOAT, 2 );
                    addRuleGarbageAndBoat( 20, GameObjectType.FOOTBALL );
                    m_numObjectsToGenerate = 25;
                }
                break;
            case 14:
                if( distance > 650 ) {
                    m_state++;
                    addRuleGarbageAndBoat( 20, GameObjectType.SKATEBOARD );
                    addRuleGarbageAndBoat( 15, GameObjectType.PALETTE );
                    m_randomRuleAll.addRandomWeight( 10, GameObjectType.JELLYREWARDFISH );
                }
                break;
            case 15:
                if( distance > 700 ) {
                    m_state++;
                    m_randomRuleAll.addRandomWeight( 10, GameObjectType.ZODIAC );
                    addRuleGarbageAndBoat( 20, GameObjectType.CLEANINGPRODUCT );
                    addRuleGarbageAndBoat( 20, GameObjectType.BAG );
                    addRuleGarbageAndBoat( 2, GameObjectType.YACHT );
                }
                break;
            case 16:
                if( distance > 750 ) {
                    m_state++;
                    m_numObjectsToGenerate = 35;
                    // Changes the existing JAPANESEBOAT entry in place: the weight stays 10, the
                    // cap rises from 2 to 3, and its live count is kept.
                    m_randomRuleAll.updateRandomWeight( 10, GameObjectType.JAPANESEBOAT, 3 );
                    m_maxJapaneseBoatFireRate = 40;
                }
                break;
            case 17:
                if( distance > 800 ) {
                    m_state++;
                    addRuleGarbageAndBoat( 20, GameObjectType.PROTESTBOARD );
                    addRuleGarbageAndBoat( 20, GameObjectType.VASE );
                    m_randomRuleAll.addRandomWeight( 10, GameObjectType.GARBAGESHIP );
                }
                break;
            case 18:
                if( distance > 850 ) {
                    m_state++;
                }
                break;
            case 19:
                if( distance > 900 ) {
                    m_state++;
                    m_numObjectsToGenerate = 40;
                    // The Japanese boat weight doubles to 20 with the cap kept at 3, and the
                    // fire-rate upper bound rises to 50.
                    m_randomRuleAll.updateRandomWeight( 20, GameObjectType.JAPANESEBOAT, 3 );
                    m_maxJapaneseBoatFireRate = 50;
                }
                break;
            case 20:
                if( distance > m_maxDistance - 25 ) {
                    m_state++;
                    // With no entries the weight sum is zero, so generate returns null and no
                    // further types are drawn from this rule before the finish.
                    m_randomRuleAll.clear();

                }
                break;
            case 21:
                if( distance > m_maxDistance ) {
                    m_state++;
                    // After FINISH is sent the state becomes 22 and execution continues into the
                    // empty finish case, so the event is sent only once.
                    gameEngine.sendEvent( GameEvent.FINISH );
                }

            case 22: // finish state
                break;

        }

    }

}
