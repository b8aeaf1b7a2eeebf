/*
 * Runs the tutorial as an eight-step state machine. The constructor sets a garbage-only spawn
 * pool, shows arrow labels for the health, coin, score and progress displays, and shows input help
 * chosen by the control type. Each onUpdate call advances a step when the distance or a flag
 * allows it. childRemoved and onEvent only set flags, recording which object kind left the game
 * and whether garbage, food or a reward fish was hit; onUpdate reads and clears them. The garbage,
 * food and reward steps repeat until the player avoids the garbage, eats food and takes the reward
 * fish, and the last step sends FINISH.
 */
package com.cyvolin.bb.secondgame.gamecontroller;

import androidx.core.content.res.ResourcesCompat;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gamecontroller.generator.GameObjectType;
import com.cyvolin.bb.secondgame.gamecontroller.generator.RandomRule;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Box;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Garbage;
import com.cyvolin.bb.secondgame.gameobject.Food.Food;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.ScreenGameObject;
import com.cyvolin.bb.secondgame.gameobject.reward.GoldRewardFish;
import com.cyvolin.bb.secondgame.gameobject.reward.RewardFish;
import com.cyvolin.bb.secondgame.input.InputType;
import com.cyvolin.bb.secondgame.ui.FloatableText;
import com.cyvolin.bb.secondgame.ui.FloatableTextImage;

public class GameControllerAtlanticTutorial extends GameController {
    /**
     * Current tutorial step, 0 to 7; it becomes 8 after FINISH, and no case handles 8.
     */
    private int m_state;
    /**
     * Removal flags are set in childRemoved and cleared by the onUpdate step that reads them.
     */
    private boolean m_garbageRemoved;
    private boolean m_foodRemoved;
    private boolean m_rewardRemoved;

    /**
     * Hit flags are set in onEvent and checked only when the matching removal flag arrives.
     */
    private boolean m_hitGarbage;
    private final boolean m_survivedGarbage;
    private boolean m_foodEaten;
    private boolean m_pointsTaken;

    /**
     * Distance at which the previous step ended. Steps 2, 4, 5 and 7 wait until the distance
     * exceeds it by 10.
     */
    private int m_lastStepDistance;

    public GameControllerAtlanticTutorial(GameEngine engine, GameControllerCallback gameControllerCallback) {
        super(engine, gameControllerCallback);
        m_state = 0;
        m_garbageRemoved = false;
        m_foodRemoved = false;
        m_rewardRemoved = false;
        m_hitGarbage = false;
        m_survivedGarbage = false;
        m_foodEaten=false;
        m_pointsTaken=false;
        m_lastStepDistance = 0;
        m_coinMultiplier = 1;
        m_randomRuleAll = new RandomRule();
        m_randomRuleGarbage = new RandomRule();
        m_randomRuleGarbageBoat = new RandomRule();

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

        m_maxDistance = 1000;

        // Four arrow labels sit at x 50, 450, 880 and 1120, all at y 150, each scaled by the
        // screen pixel factors.
        FloatableTextImage healthBarText = new FloatableTextImage(m_gameEngine,(50* m_gameEngine.pixelFactorScreenWidth),m_gameEngine.pixelFactorScreenHeight*150 , 10000, 8000, m_gameEngine.getContext().getString(R.string.tutorial_healthbar), ResourcesCompat.getColor(m_gameEngine.getContext().getResources(),R.color.colorAccent,null), R.drawable.arrow, -0.2f, 0.0, 0.0);
        healthBarText.changeTextSize(m_gameEngine, 20);
        healthBarText.addToGameEngine(m_gameEngine, FloatableText.LAYER);
        FloatableTextImage coinsText = new FloatableTextImage(m_gameEngine, m_gameEngine.pixelFactorScreenWidth*450, m_gameEngine.pixelFactorScreenHeight*150, 10000, 8000, m_gameEngine.getContext().getString(R.string.tutorial_coins), ResourcesCompat.getColor(m_gameEngine.getContext().getResources(),R.color.colorAccent,null), R.drawable.arrow, -0.2f, 0.0, 0.0);
        coinsText.changeTextSize(m_gameEngine, 20);
        coinsText.addToGameEngine(m_gameEngine, FloatableText.LAYER);
        FloatableTextImage scoreBarText = new FloatableTextImage(m_gameEngine,m_gameEngine.pixelFactorScreenWidth*880, m_gameEngine.pixelFactorScreenHeight*150, 10000, 8000, m_gameEngine.getContext().getString(R.string.tutorial_scorebar), ResourcesCompat.getColor(m_gameEngine.getContext().getResources(),R.color.colorAccent,null), R.drawable.arrow, -0.2f, 0.0, 0.0);
        scoreBarText.changeTextSize(m_gameEngine, 20);
        scoreBarText.addToGameEngine(m_gameEngine, FloatableText.LAYER);
        FloatableTextImage progressBarText = new FloatableTextImage(m_gameEngine,m_gameEngine.pixelFactorScreenWidth*1120, m_gameEngine.pixelFactorScreenHeight*150, 10000, 8000, m_gameEngine.getContext().getString(R.string.tutorial_progressbar), ResourcesCompat.getColor(m_gameEngine.getContext().getResources(),R.color.colorAccent,null), R.drawable.arrow, -0.2f, 0.0, 0.0);
        progressBarText.changeTextSize(m_gameEngine, 20);
        progressBarText.addToGameEngine(m_gameEngine, FloatableText.LAYER);

        String inputHelpText = "";
        // Joystick and tilt get their own help text; any other input type falls back to the touch
        // text.
        if(m_gameEngine.inputController.type== InputType.JOYSTICK) inputHelpText = m_gameEngine.getContext().getString(R.string.tutorial_joystick);
        else if(m_gameEngine.inputController.type== InputType.TILT) inputHelpText = m_gameEngine.getContext().getString(R.string.tutorial_tilt);
        else inputHelpText = m_gameEngine.getContext().getString(R.string.tutorial_touch);

       // Fixed label near the top right, at x 1650 and y 30 scaled.
       FloatableText text=new FloatableText(m_gameEngine,(1650* m_gameEngine.pixelFactorScreenWidth),30* m_gameEngine.pixelFactorScreenHeight, m_gameEngine.getContext().getString(R.string.tutorial_tutorial), ResourcesCompat.getColor(m_gameEngine.getContext().getResources(),R.color.colorAccent,null));
        text.changeTextSize(m_gameEngine, 20);
        text.addToGameEngine(m_gameEngine, FloatableText.LAYER);

        showTextCentral(inputHelpText);


    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis) {
        super.onUpdate(gameEngine, elapsedMillis);

        int distance = gameEngine.getPlayer().levelData.distance;
        switch (m_state) {
            case 0:
                // Health is held at maximum every frame during the garbage and food lessons (steps
                // 0 to 3). The refill stops at step 4, where the health-decrease help appears.
                gameEngine.getPlayer().setHealth(gameEngine.getPlayer().getMaxHealth());
                // The first pair of boxes appears once the distance passes 20.
                if (distance > 20) {
                    createGarbage(gameEngine);
                    m_state++;

                }
                break;
            case 1:
                gameEngine.getPlayer().setHealth(gameEngine.getPlayer().getMaxHealth());
                // Whichever box is removed first settles the step: a hit recorded before it
                // repeats the lesson, otherwise the step passes.
                if (m_garbageRemoved == true) {
                    m_garbageRemoved = false;
                    // Garbage was hit: repeat this step with new garbage
                    if (m_hitGarbage == true) {
                        m_hitGarbage = false;

                        createGarbage(gameEngine);
                    } else {
                        m_lastStepDistance = distance;
                        m_state++;
                    }
                }
                break;
            case 2:
                gameEngine.getPlayer().setHealth(gameEngine.getPlayer().getMaxHealth());
                // If the garbage step ended at distance 34, the food pool is set up once the
                // distance passes 44.
                if (distance > m_lastStepDistance + 10) {
                    createFood(gameEngine);
                    m_state++;
                }
                break;
            case 3:
                gameEngine.getPlayer().setHealth(gameEngine.getPlayer().getMaxHealth());
                // The m_foodEaten check only runs when a Food object is removed, not at the moment
                // of the hit.
                if (m_foodRemoved == true) {
                    m_foodRemoved = false;
                    // Food removed without being eaten leaves the state at 3. Food keeps spawning
                    // from the pool set in createFood until some is eaten.
                    if (m_foodEaten == true) {
                        // Restores the pool saved in createFood before the food types were added.
                        m_randomRuleAll.unstash();
                        m_foodEaten=false;
                        m_lastStepDistance = distance;
                        m_state++;
                    }

                }
                break;
            case 4:
                if (distance > m_lastStepDistance + 10) {
                    // Plankton joins the pool restored in step 3, at weight 10, so health loss
                    // from hunger can be offset by eating.
                    m_randomRuleAll.addRandomWeight(10, GameObjectType.PLANKTON, 1);
                    showHelpTextDialog(R.string.tutorial_healthdecrease);
                    m_lastStepDistance = distance;
                    m_state++;
                }
                break;
            case 5:
                // The reward fish comes 10 distance units after the health help.
                if (distance > m_lastStepDistance + 10) {
                    createReward(gameEngine);
                    m_state++;
                }
                break;
            case 6:
                // Only a GoldRewardFish removal ends this wait; m_pointsTaken then decides between
                // passing and spawning another fish.
                if (m_rewardRemoved == true) {
                    m_rewardRemoved = false;
                    // Reward was missed: spawn a new one
                    if(m_pointsTaken == true){
                        m_pointsTaken = false;
                        m_lastStepDistance = distance;
                        m_state++;
                    }
                    else {
                        createReward(gameEngine);
                    }

                }
                break;
            case 7:
                // The last step sends FINISH once; state 8 has no case, so later frames do nothing
                // here.
                if (distance > m_lastStepDistance + 10) {
                    m_state++;
                    gameEngine.sendEvent(GameEvent.FINISH);
                }
                break;

        }

    }

    @Override
    public void childRemoved(GameObject gameObject)
    {
        super.childRemoved(gameObject);
        // Assumes every child is a ScreenGameObject; any other child throws ClassCastException.
        // The three checks are independent, so an object matching several sets every matching
        // flag.
        ScreenGameObject objectRemoved = (ScreenGameObject) gameObject;

        if (objectRemoved instanceof Garbage) {
            m_garbageRemoved = true;

        }

        if (objectRemoved instanceof Food) {
            m_foodRemoved = true;

        }

        if (objectRemoved instanceof GoldRewardFish) {
            m_rewardRemoved = true;
        }

    }

    @Override
    public void onEvent(GameEvent event)
    {
        super.onEvent(event);

        // Events other than these three need no handling beyond the base class.
        switch(event)
        {
            case HIT_GARBAGE:
                m_hitGarbage = true;
                break;
            case HIT_FOOD:
                m_foodEaten = true;
                break;
            case HIT_REWARD_FISH:
                m_pointsTaken = true;
                break;
        }
    }

    /**
     * Places two boxes ahead of the player. With screen width 1920 and height 1080, they go 1280
     * and 1600 ahead, at heights 432 and 720.
     */
    public void createGarbage(GameEngine gameEngine) {
        Garbage firstBox = new Box(gameEngine);
        firstBox.setPosition(m_gameEngine.getPlayer().positionVector.x + m_gameEngine.screenWidth / 1.5, m_gameEngine.screenHeight / 2.5);
        // setParent(this) ties the box to this controller, whose childRemoved watches for Garbage.
        firstBox.setParent(this);
        firstBox.addToGameEngine(gameEngine, Garbage.LAYER);

        Garbage secondBox = new Box(gameEngine);
        secondBox.setPosition(m_gameEngine.getPlayer().positionVector.x + m_gameEngine.screenWidth / 1.2, m_gameEngine.screenHeight / 1.5);
        secondBox.setParent(this);
        secondBox.addToGameEngine(gameEngine, Garbage.LAYER);

        showHelpTextDialog(R.string.tutorial_garbage);
    }

    /**
     * Places no food itself. It stashes the pool and adds kril, plankton and small fish at weight
     * 10 each; step 3 unstashes once food has been eaten.
     */
    public void createFood(GameEngine gameEngine) {
        m_randomRuleAll.stash();
        m_randomRuleAll.addRandomWeight(10,GameObjectType.KRIL);
        m_randomRuleAll.addRandomWeight(10,GameObjectType.PLANKTON);
        m_randomRuleAll.addRandomWeight(10,GameObjectType.SMALLFISH);

        showHelpTextDialog(R.string.tutorial_food);
    }

    /**
     * The reward fish takes the first box's spot: screenWidth/1.5 ahead of the player and at
     * screenHeight/2.5.
     */
    public void createReward(GameEngine gameEngine) {
        GoldRewardFish reward = new GoldRewardFish(gameEngine);
        reward.setPosition(m_gameEngine.getPlayer().positionVector.x + m_gameEngine.screenWidth / 1.5, m_gameEngine.screenHeight / 2.5);
        reward.setParent(this);
        reward.addToGameEngine(gameEngine, RewardFish.LAYER);

        showHelpTextDialog(R.string.tutorial_reward);
    }
}
