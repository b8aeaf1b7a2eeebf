/*
 * Runs a scripted, self-playing sequence in which a SimulationInputController steers the whale.
 * onUpdate advances m_sceneNumber through numbered steps, and each step waits for a condition,
 * usually the player's y position crossing a threshold, before doing its one-time setup. Along the
 * way it swaps backgrounds and whale types, changes the garbage spawn weights, and places reward
 * fish and cage divers. It then pushes those objects toward the player until childRemoved empties
 * their lists. The last step calls initialState, which rewinds everything to step 0 so the
 * sequence loops.
 */
package com.cyvolin.bb.secondgame.gamecontroller.scene;

import android.graphics.Canvas;
import android.util.Log;

import com.cyvolin.bb.secondgame.Background.Background;
import com.cyvolin.bb.secondgame.activity.LevelType;
import com.cyvolin.bb.secondgame.activity.WhaleHelper;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gamecontroller.GameController;
import com.cyvolin.bb.secondgame.gamecontroller.generator.GameObjectType;
import com.cyvolin.bb.secondgame.gamecontroller.generator.RandomRule;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.reward.CageDiver;
import com.cyvolin.bb.secondgame.gameobject.reward.GoldRewardFish;
import com.cyvolin.bb.secondgame.gameobject.reward.JellyRewardFish;
import com.cyvolin.bb.secondgame.gameobject.reward.MackerelRewardFish;
import com.cyvolin.bb.secondgame.gameobject.reward.RewardDiver;
import com.cyvolin.bb.secondgame.gameobject.reward.RewardFish;
import com.cyvolin.bb.secondgame.input.SimulationInputController;
import com.cyvolin.bb.secondgame.shop.ShopWhaleType;
import com.cyvolin.bb.secondgame.vector.PVector;
import com.cyvolin.bb.secondgame.view.ViewPort;

import java.util.ArrayList;

public class MovieScene extends GameController
{
    /**
     * Filled in step 9. childRemoved shrinks this list, and step 10 only ever moves the element at
     * index 0, so the fish are driven one at a time in the order they were added.
     */
    private ArrayList<RewardFish> m_listRewards;
    /**
     * Filled in step 11 and emptied by childRemoved; step 12 nudges only index 0, so divers are
     * handled in creation order.
     */
    private ArrayList<CageDiver> m_listCageDivers;
    /**
     * Index of the current step in onUpdate; initialState resets it to 0.
     */
    private int m_sceneNumber = 0;

    /**
     * Milliseconds accumulated since the last reset. Steps 10, 11 and 12 and initialState reset
     * it, and steps 10, 11 and 12 use it to throttle how often they act.
     */
    private long m_elapsedMillies;
    /**
     * Only assigned in startGame, so onUpdate depends on startGame having run first.
     */
    private SimulationInputController m_input;

    public MovieScene(GameEngine gameEngine)
    {
        super(gameEngine, null);
        // This rule holds a single entry, GARBAGE, with weight 100.
        m_randomRuleAll = new RandomRule();
        m_randomRuleAll.addRandomWeight(100, GameObjectType.GARBAGE);

        // Starts empty and is filled by step 0 of onUpdate.
        m_randomRuleGarbage = new RandomRule();

        m_numObjectsToGenerate = 40;
    }

    @Override
    public void startGame()
    {
        super.startGame();
        // Replaces the engine's input so the factors set in onUpdate drive the whale instead of
        // touch input.
        m_input = new SimulationInputController();
        m_gameEngine.setInputController(m_input);
    }

    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort)
    {
        super.onDraw(canvas, viewPort);

    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis)
    {
        super.onUpdate(gameEngine, elapsedMillis);
        // Refills the current player's health on every update, whatever it collided with.
        m_gameEngine.getPlayer().regainFullHealth();

        m_elapsedMillies += elapsedMillis;

        // Each case tests its condition first and advances m_sceneNumber before its setup, so the
        // setup runs only once per pass through the sequence.
        switch(m_sceneNumber)
        {
            case 0:
                // Step 0 adds weights without clearing, which is why initialState clears the
                // garbage rule before the sequence repeats.
                m_sceneNumber++;
                m_randomRuleGarbage.addRandomWeight(20, GameObjectType.BIKE);
                m_randomRuleGarbage.addRandomWeight(20, GameObjectType.BOTTLE);
                m_randomRuleGarbage.addRandomWeight(20, GameObjectType.CAN);
                m_randomRuleGarbage.addRandomWeight(20, GameObjectType.GARBAGEBAG);
                m_randomRuleGarbage.addRandomWeight(20, GameObjectType.JERRYCAN);
                m_randomRuleGarbage.addRandomWeight(20, GameObjectType.TENNISRACKET);
                m_randomRuleGarbage.addRandomWeight(20, GameObjectType.BUCKET);
                m_randomRuleGarbage.addRandomWeight(20, GameObjectType.CHIPS);
                m_randomRuleGarbage.addRandomWeight(20, GameObjectType.MILKCARTON);
                m_randomRuleGarbage.addRandomWeight(20, GameObjectType.FOOTBALL);
                m_randomRuleGarbage.addRandomWeight(20, GameObjectType.BAG);
                m_randomRuleGarbage.addRandomWeight(20, GameObjectType.PALETTE);
                m_randomRuleGarbage.addRandomWeight(20, GameObjectType.PROTESTBOARD);
                m_randomRuleGarbage.addRandomWeight(20, GameObjectType.GUITAR);
                m_randomRuleGarbage.addRandomWeight(20, GameObjectType.SKATEBOARD);
                m_randomRuleGarbage.addRandomWeight(20, GameObjectType.CLEANINGPRODUCT);
                // Step 0 sets the ATLANTIC background, after which the whale is replaced.
                m_gameEngine.setBackground(new Background(m_gameEngine, LevelType.ATLANTIC));

                m_player.setPosition(2000,500);
                // createNewPlayer copies the position of the engine's current player onto the new
                // whale.
                createNewPlayer(ShopWhaleType.WHALE2);

                // Positive factors start the whale moving; step 1 waits for y to pass a threshold
                // while the vertical factor is 0.6.
                m_input.setHorizontalFactor(.9);
                m_input.setVerticalFactor(0.6);

                break;

            case 1:

                // For example, with maxScreenHeight 1000 this fires once y exceeds 800, and the
                // vertical factor is then flipped to -0.6 so y starts decreasing.
                if(m_gameEngine.getPlayer().positionVector.y > m_gameEngine.maxScreenHeight * 0.80) {
                    m_sceneNumber++;
                    m_input.setVerticalFactor(-0.6);
                }
                break;

            case 2:

                // The return leg ends when y drops below 40% of maxScreenHeight, 400 for a height
                // of 1000.
                if(m_gameEngine.getPlayer().positionVector.y < m_gameEngine.maxScreenHeight * 0.40) {
                    m_sceneNumber++;
                    // The rule is cleared first so the new set replaces the old one instead of
                    // adding to it.
                    m_randomRuleGarbage.clear();

                    m_randomRuleGarbage.addRandomWeight(20, GameObjectType.BIKE);
                    m_randomRuleGarbage.addRandomWeight(20, GameObjectType.BOTTLE);
                    m_randomRuleGarbage.addRandomWeight(20, GameObjectType.BOX);
                    m_randomRuleGarbage.addRandomWeight(20, GameObjectType.CAN);
                    m_randomRuleGarbage.addRandomWeight(20, GameObjectType.GARBAGEBAG);
                    // TV and WASMACHINE get weight 10, half of the 20 used for the other entries.
                    m_randomRuleGarbage.addRandomWeight(10, GameObjectType.TV);
                    m_randomRuleGarbage.addRandomWeight(10, GameObjectType.WASMACHINE);

                    m_randomRuleGarbage.addRandomWeight(20, GameObjectType.VASE);
                    m_randomRuleGarbage.addRandomWeight(20, GameObjectType.BUCKET);
                    m_randomRuleGarbage.addRandomWeight(20, GameObjectType.CLEANINGPRODUCT);
                    m_randomRuleGarbage.addRandomWeight(20, GameObjectType.PALETTE);
                    m_randomRuleGarbage.addRandomWeight(20, GameObjectType.GUITAR);
                    m_randomRuleGarbage.addRandomWeight(20, GameObjectType.BAG);

                }
                break;

            case 3:
                // For example, with seaLevelPositionAbsolute 200 this needs y below 240, after
                // which the INDIAN background and the WHALE5 player take over and the dive
                // restarts at the same factors as step 0.
                if(m_gameEngine.getPlayer().positionVector.y < m_gameEngine.seaLevelPositionAbsolute * 1.2) {
                    m_sceneNumber++;
                    m_gameEngine.setBackground(new Background(m_gameEngine, LevelType.INDIAN));

                    createNewPlayer(ShopWhaleType.WHALE5);

                    m_input.setHorizontalFactor(.9);
                    m_input.setVerticalFactor(0.6);
                }
                break;

            case 4:

                // This dive has a deeper threshold than step 1, 90% of maxScreenHeight instead of
                // 80%.
                if(m_gameEngine.getPlayer().positionVector.y > m_gameEngine.maxScreenHeight * 0.90) {
                    m_sceneNumber++;
                    m_input.setVerticalFactor(-0.6);
                }
                break;

            case 5:

                if(m_gameEngine.getPlayer().positionVector.y < m_gameEngine.maxScreenHeight * 0.40) {
                    m_sceneNumber++;
                    // Replaces the garbage set again, with PALETTE at 15 while the others stay at
                    // 20.
                    m_randomRuleGarbage.clear();

                    m_randomRuleGarbage.addRandomWeight(20, GameObjectType.BOTTLE);
                    m_randomRuleGarbage.addRandomWeight(20, GameObjectType.BOX);
                    m_randomRuleGarbage.addRandomWeight(20, GameObjectType.CAN);
                    m_randomRuleGarbage.addRandomWeight(20, GameObjectType.GARBAGEBAG);
                    m_randomRuleGarbage.addRandomWeight(20, GameObjectType.JERRYCAN);

                    m_randomRuleGarbage.addRandomWeight(20, GameObjectType.BUCKET);
                    m_randomRuleGarbage.addRandomWeight(20, GameObjectType.TENNISRACKET);
                    m_randomRuleGarbage.addRandomWeight(20, GameObjectType.CHIPS);
                    m_randomRuleGarbage.addRandomWeight(20, GameObjectType.GUITAR);
                    m_randomRuleGarbage.addRandomWeight(20, GameObjectType.MILKCARTON);
                    m_randomRuleGarbage.addRandomWeight(20, GameObjectType.FOOTBALL);
                    m_randomRuleGarbage.addRandomWeight(20, GameObjectType.CLEANINGPRODUCT);
                    m_randomRuleGarbage.addRandomWeight(20, GameObjectType.BAG);

                    m_randomRuleGarbage.addRandomWeight(15, GameObjectType.PALETTE);
                    m_randomRuleGarbage.addRandomWeight(20, GameObjectType.PROTESTBOARD);
                    m_randomRuleGarbage.addRandomWeight(20, GameObjectType.VASE);
                }

            case 6:
                // Same surfacing check as step 3; when it passes, the background becomes PACIFIC
                // with the WHALE3 player.
                if(m_gameEngine.getPlayer().positionVector.y < m_gameEngine.seaLevelPositionAbsolute * 1.2) {
                    m_sceneNumber++;
                    m_gameEngine.setBackground(new Background(m_gameEngine, LevelType.PACIFIC));

                    createNewPlayer(ShopWhaleType.WHALE3);

                    m_input.setHorizontalFactor(.9);
                    m_input.setVerticalFactor(0.6);
                }

                break;

            case 7:

                if(m_gameEngine.getPlayer().positionVector.y > m_gameEngine.maxScreenHeight * 0.90) {
                    m_sceneNumber++;
                    m_input.setVerticalFactor(-0.6);
                }

                break;

            case 8:

                if(m_gameEngine.getPlayer().positionVector.y < m_gameEngine.maxScreenHeight * 0.40) {
                    m_sceneNumber++;
                    // After this clear the garbage rule has no entries for the rest of the pass.
                    m_randomRuleGarbage.clear();

                }
                break;

            case 9:
                if(m_gameEngine.getPlayer().positionVector.y < m_gameEngine.seaLevelPositionAbsolute * 1.2) {
                    m_sceneNumber++;
                    m_gameEngine.setBackground(new Background(m_gameEngine, LevelType.ATLANTIC));

                    createNewPlayer(ShopWhaleType.WHALE2);
                    // Horizontal speed drops to 0.1 and vertical to 0, so the whale drifts slowly
                    // while the reward fish are brought to it.
                    m_input.setHorizontalFactor(.1);
                    m_input.setVerticalFactor(0.0);

                    m_listRewards = new ArrayList<>();

                    // Each while loop calls generatePosition until it returns non-null, so it
                    // blocks the update until a spot is found. Each search window is 1000 to 2000
                    // right of the previous object and 300 to 800 below the player.
                    PVector position = null;

                    while((position = generatePosition((int)(m_gameEngine.getPlayer().positionVector.x + 1000), (int)(m_gameEngine.getPlayer().positionVector.x + 2000), (int)(m_gameEngine.getPlayer().positionVector.y + 300), (int)(m_gameEngine.getPlayer().positionVector.y + 800))) == null);

                    RewardFish golden = new GoldRewardFish(gameEngine);
                    golden.setPosition(position.x, position.y);
                    golden.setParent(this);
                    golden.addToGameEngine(gameEngine, RewardFish.LAYER);
                    m_listRewards.add(golden);

                    while((position = generatePosition((int)(golden.positionVector.x + 1000), (int)(golden.positionVector.x + 2000), (int)(m_gameEngine.getPlayer().positionVector.y + 300), (int)(m_gameEngine.getPlayer().positionVector.y + 800))) == null);

                    RewardFish mackerel = new MackerelRewardFish(gameEngine);
                    mackerel.setPosition(position.x, position.y);
                    mackerel.setParent(this);
                    mackerel.addToGameEngine(gameEngine, RewardFish.LAYER);
                    m_listRewards.add(mackerel);

                    while((position = generatePosition((int)(mackerel.positionVector.x + 1000), (int)(mackerel.positionVector.x + 2000), (int)(m_gameEngine.getPlayer().positionVector.y + 300), (int)(m_gameEngine.getPlayer().positionVector.y + 800))) == null);

                    RewardFish jelly = new JellyRewardFish(gameEngine);
                    jelly.setPosition(position.x, position.y);
                    jelly.setParent(this);
                    jelly.addToGameEngine(gameEngine, RewardFish.LAYER);
                    m_listRewards.add(jelly);
                }
                break;

            case 10:

                // While fish remain, every update with nonzero accumulated time moves the first
                // fish left by two of its widths. For example, a fish 50 wide moves 100 per update
                // toward the whale.
                if(m_listRewards.size() > 0 && m_elapsedMillies > 0) {
                    RewardFish reward = m_listRewards.get(0);
                    reward.positionVector.add(-2 * reward.width, 0);

                    // The vertical factor is adjusted by 0.1 per update toward the fish's y, so
                    // the whale gradually lines up with it; equal y leaves the factor unchanged.
                    if(reward.positionVector.y > m_gameEngine.getPlayer().positionVector.y) {
                        m_input.setVerticalFactor(m_input.verticalFactor + 0.1);
                    }

                    if(reward.positionVector.y < m_gameEngine.getPlayer().positionVector.y) {
                        m_input.setVerticalFactor(m_input.verticalFactor - 0.1);
                    }

                    Log.d("pos ", reward.positionVector.y + " p " + m_gameEngine.getPlayer().positionVector.y + " f " + m_input.verticalFactor);
                    // Resetting here makes the check above need new elapsed time before the next
                    // push.
                    m_elapsedMillies = 0;
                } else {
                    // This branch is also taken when the accumulated time is 0 while fish remain,
                    // which is why step 11 checks again that the list is empty.
                    m_sceneNumber++;
                }
                break;

            case 11:
                // Waits until the fish list is empty and more than 500 ms have accumulated, then
                // switches to PACIFIC with WHALE3 and places three cage divers.
                if(m_listRewards.size() == 0 && m_elapsedMillies > 500) {
                    m_sceneNumber++;
                    m_gameEngine.setBackground(new Background(m_gameEngine, LevelType.PACIFIC));

                    createNewPlayer(ShopWhaleType.WHALE3);

                    m_listCageDivers = new ArrayList<>();

                    PVector position = null;
                    // previous starts as the player's own position vector, and after that it is
                    // the last generated position, so each diver lands 300 to 800 right of the one
                    // before.
                    PVector previous = m_gameEngine.getPlayer().positionVector;

                    // Only the x of each generated position is used; y is overwritten below so
                    // that each diver's bottom edge sits at maxScreenHeight.
                    for(int index = 0; index < 3; index++) {
                        while((position = generatePosition((int)(previous.x + 300), (int)(previous.x + 800), (int)(m_gameEngine.getPlayer().positionVector.y + 300), (int)(m_gameEngine.getPlayer().positionVector.y + 800))) == null);

                        CageDiver cageDiver = new CageDiver(gameEngine);
                        cageDiver.setPosition(position.x, m_gameEngine.maxScreenHeight - cageDiver.height);
                        cageDiver.setParent(this);
                        cageDiver.addToGameEngine(gameEngine, RewardDiver.LAYER);
                        m_listCageDivers.add(cageDiver);
                        previous = position;
                    }
                    m_elapsedMillies = 0;
                }
                break;

                case 12:
                    // Every 500 ms the first diver moves left by half its width. The step ends
                    // only when childRemoved has removed every diver.
                    if(m_listCageDivers.size() > 0 && m_elapsedMillies > 500) {

                        CageDiver cageDiver = m_listCageDivers.get(0);
                        cageDiver.positionVector.add(-cageDiver.width / 2, 0);
                        m_elapsedMillies = 0;
                    } else if(m_listCageDivers.size() == 0) {
                        m_sceneNumber++;
                    }
                    break;

            case 13:
                // Restarts the loop by resetting state and going back to step 0.
                initialState(gameEngine);

        }
    }

    @Override
    public void childRemoved(GameObject gameObject)
    {
        super.childRemoved(gameObject);
        // Keeping these lists in sync with removals is what lets steps 10, 11 and 12 finish.
        if(gameObject instanceof RewardFish) {
            m_listRewards.remove(gameObject);
        }

        if(gameObject instanceof CageDiver) {
            m_listCageDivers.remove(gameObject);
        }
    }

    /**
     * Swaps in a new whale of the given type at the current player's position. m_player and the
     * engine's player are updated together, so later steps read the new whale.
     */
    private void createNewPlayer(ShopWhaleType type)
    {
        m_player = WhaleHelper.createPlayer( type,
                m_gameEngine);

        // Applies m_frictionPlayer to each newly created whale.
        m_player.setFriction(m_frictionPlayer);
        m_player.setPosition(m_gameEngine.getPlayer().positionVector.x, m_gameEngine.getPlayer().positionVector.y );

        m_gameEngine.setPlayer(m_player);
    }

    /**
     * Stops the player, puts it at x 0 and half the screen height, and aligns the view with it. It
     * also zeroes the input and resets the step and timer, so the next update runs step 0 from
     * scratch.
     */
    protected void initialState(GameEngine gameEngine)
    {
        m_player.speedVector.mult(0);
        m_player.setPosition(0, gameEngine.screenHeight/2.0);

        resetViewPort(gameEngine);
        m_player.regainFullHealth();

        m_input.setHorizontalFactor(0);
        m_input.setVerticalFactor(0);

        m_sceneNumber = 0;
        m_elapsedMillies = 0;

        // Clearing here stops step 0 from stacking a second copy of its weights on each loop.
        m_randomRuleGarbage.clear();

    }

    /**
     * Writes directly into the rectangle returned by getCurrentViewRectangle, so the view spans x
     * from 0 to screenWidth, matching the player's reset x of 0.
     */
    public void resetViewPort(GameEngine gameEngine)
    {
        gameEngine.viewPort.getCurrentViewRectangle().left = 0;
        gameEngine.viewPort.getCurrentViewRectangle().right = gameEngine.screenWidth;

    }
}
