/*
 * Runs a looping benchmark that steers the player past a fixed set of boats, garbage, plankton and
 * a volcano while measuring draw and update rates. initialState lays out the scene and arms a 5 s
 * timer. onUpdate then moves m_state through six steps. Each step changes the simulated input and
 * spawns one boat once the player reaches a position, and the last step restarts the loop. onDraw
 * and onUpdate share the rate counters, which accumulate only while m_calculateFpsActive is set
 * between step 0 and step 4; after that, onDraw shows the averages and minimums. Until step 4,
 * childRemoved puts chosen removed objects back at the right edge of the view.
 */
package com.cyvolin.bb.secondgame.gamecontroller.scene;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gamecontroller.generator.GameObjectType;
import com.cyvolin.bb.secondgame.gamecontroller.generator.RandomRule;
import com.cyvolin.bb.secondgame.gameobject.Boat.AdaptiveFishingBoat;
import com.cyvolin.bb.secondgame.gameobject.Boat.Boat;
import com.cyvolin.bb.secondgame.gameobject.Boat.FishingBoat;
import com.cyvolin.bb.secondgame.gameobject.Boat.GarbageShip;
import com.cyvolin.bb.secondgame.gameobject.Boat.JapaneseBoat;
import com.cyvolin.bb.secondgame.gameobject.Boat.Tanker;
import com.cyvolin.bb.secondgame.gameobject.Boat.Zodiac;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Bike;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Garbage;
import com.cyvolin.bb.secondgame.gameobject.Damage.Polution.Volcano.Volcano;
import com.cyvolin.bb.secondgame.gameobject.Food.Food;
import com.cyvolin.bb.secondgame.gameobject.Food.Plankton;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.vector.PVector;
import com.cyvolin.bb.secondgame.view.ViewPort;

public class BenchmarkScene extends DemoScene {

    /**
     * Draw-side statistics are the frames counted, the last per-frame rate, the running sum for
     * the average and the lowest positive rate seen. The minimum starts at Long.MAX_VALUE so that
     * the first positive rate replaces it.
     */
    private int m_countFramesDraw = 0;
    private long m_fpsDraw;
    private long m_fpsDrawTotal = 0;
    private long m_fpsDrawAverage = 0;
    private long m_fpsDrawMin = Long.MAX_VALUE;

    /**
     * These mirror the draw statistics but are fed from the elapsed time passed to onUpdate rather
     * than from the wall clock.
     */
    private int m_countFramesUpdate = 0;
    private long m_fpsUpdate;
    private long m_fpsUpdateTotal = 0;
    private long m_fpsUpdateAverage = 0;
    private long m_fpsUpdateMin = Long.MAX_VALUE;

    /**
     * This is reset to 0 each round, so the first measured draw sees a gap equal to the current
     * epoch time. That gives 1000 / gap = 0, which is added to the total but kept out of the
     * minimum.
     */
    private long m_lastDrawMillies;

    /**
     * Set in step 0 and cleared in step 4; while it is false, neither onDraw nor onUpdate touches
     * the totals, so the figures shown afterwards stay fixed.
     */
    private boolean m_calculateFpsActive = false;

    /**
     * Shows the stats text in onDraw from step 4 until the next initialState.
     */
    private boolean m_drawFpsStats = false;

    private Paint m_paint;

    /**
     * When true, childRemoved drops removed objects instead of putting them back.
     */
    private boolean m_stopReaddingChilds = false;


    public BenchmarkScene(GameEngine gameEngine) {
        super(gameEngine);

        // Text size scales with the width factor, e.g. a factor of 1.5 gives 45, while the text
        // positions in onDraw stay fixed.
        m_paint = new Paint();
        m_paint.setColor(Color.BLACK);
        m_paint.setTextSize((float) gameEngine.pixelFactorScreenWidth * 30.0F);

        // These weights add up to 36, with garbage taking 20 of them.
        m_randomRuleAll = new RandomRule();
        m_randomRuleAll.addRandomWeight(20, GameObjectType.GARBAGE);
        m_randomRuleAll.addRandomWeight(2, GameObjectType.PLANKTON);
        m_randomRuleAll.addRandomWeight(1, GameObjectType.KRIL);
        m_randomRuleAll.addRandomWeight(1, GameObjectType.GOLDREWARDFISH);
        m_randomRuleAll.addRandomWeight(1, GameObjectType.JELLYREWARDFISH);
        m_randomRuleAll.addRandomWeight(1, GameObjectType.FISHINGBOAT);
        m_randomRuleAll.addRandomWeight(1, GameObjectType.ADAPTIVEFISHINGBOAT);
        m_randomRuleAll.addRandomWeight(1, GameObjectType.JAPANESEBOAT);
        m_randomRuleAll.addRandomWeight(1, GameObjectType.TANKER);
        m_randomRuleAll.addRandomWeight(1, GameObjectType.GARBAGESHIP);
        m_randomRuleAll.addRandomWeight(1, GameObjectType.OIL);
        m_randomRuleAll.addRandomWeight(5, GameObjectType.VULCANO);

        // Garbage kinds are weighted 10, 5 or 1, adding up to 170.
        m_randomRuleGarbage = new RandomRule();
        m_randomRuleGarbage.addRandomWeight(10, GameObjectType.BOTTLE);
        m_randomRuleGarbage.addRandomWeight(10, GameObjectType.CAN);
        m_randomRuleGarbage.addRandomWeight(10, GameObjectType.BAG);
        m_randomRuleGarbage.addRandomWeight(5, GameObjectType.BIKE);
        m_randomRuleGarbage.addRandomWeight(5, GameObjectType.BOX);
        m_randomRuleGarbage.addRandomWeight(10, GameObjectType.BUCKET);
        m_randomRuleGarbage.addRandomWeight(1, GameObjectType.CAR);
        m_randomRuleGarbage.addRandomWeight(5, GameObjectType.CHAIR);
        m_randomRuleGarbage.addRandomWeight(10, GameObjectType.CHIPS);
        m_randomRuleGarbage.addRandomWeight(1, GameObjectType.CLOSET);
        m_randomRuleGarbage.addRandomWeight(10, GameObjectType.FOOTBALL);
        m_randomRuleGarbage.addRandomWeight(5, GameObjectType.GARBAGEBAG);
        m_randomRuleGarbage.addRandomWeight(5, GameObjectType.GUITAR);
        m_randomRuleGarbage.addRandomWeight(10, GameObjectType.JERRYCAN);
        m_randomRuleGarbage.addRandomWeight(10, GameObjectType.MILKCARTON);
        m_randomRuleGarbage.addRandomWeight(5, GameObjectType.PALETTE);
        m_randomRuleGarbage.addRandomWeight(10, GameObjectType.SKATEBOARD);
        m_randomRuleGarbage.addRandomWeight(10, GameObjectType.CLEANINGPRODUCT);
        m_randomRuleGarbage.addRandomWeight(1, GameObjectType.TABLE);
        m_randomRuleGarbage.addRandomWeight(10, GameObjectType.TENNISRACKET);
        m_randomRuleGarbage.addRandomWeight(10, GameObjectType.TIRE);
        m_randomRuleGarbage.addRandomWeight(5, GameObjectType.TV);
        m_randomRuleGarbage.addRandomWeight(10, GameObjectType.VASE);
        m_randomRuleGarbage.addRandomWeight(1, GameObjectType.WASMACHINE);
        m_randomRuleGarbage.addRandomWeight(1, GameObjectType.PROTESTBOARD);

        // This is the same object, not a copy, so any later change to one table changes both.
        m_randomRuleGarbageBoat = m_randomRuleGarbage;

        m_numObjectsToGenerate = 0;
    }

    @Override
    protected void initialState(GameEngine gameEngine) {
        // Each round starts from a standstill at x 0, vertically centred, with the view back at
        // the left and the simulated stick released.
        m_player.speedVector.mult(0);
        m_player.setPosition(0, gameEngine.screenHeight / 2.0);
        resetViewPort(gameEngine);
        m_player.regainFullHealth();
        m_input.setHorizontalFactor(0);
        m_input.setVerticalFactor(0);

        // Step 0 waits on the 5 s timer below before any movement or measuring begins.
        m_state = 0;

        m_stopReaddingChilds = false;

        startStateTimer(5000);

        // All statistics are cleared so each round's figures cover only that round.
        m_countFramesDraw = 0;
        m_fpsDrawTotal = 0;
        m_fpsDrawAverage = 0;
        m_lastDrawMillies = 0;
        m_fpsDraw = 0;
        m_fpsDrawMin = Long.MAX_VALUE;

        m_countFramesUpdate = 0;
        m_fpsUpdateTotal = 0;
        m_fpsUpdateAverage = 0;
        m_fpsUpdate = 0;
        m_fpsUpdateMin = Long.MAX_VALUE;

        m_calculateFpsActive = false;

        m_drawFpsStats = false;

        // A grid of 16 objects is spread over the water: stepX is a quarter of the screen width
        // and stepUnderWaterY a quarter of the depth below sea level. With screenWidth 1920 the
        // columns fall at x 480, 960, 1440 and 1920; rows start at sea level, and the deepest sits
        // three quarters down.
        int waterHeight = gameEngine.maxScreenHeight - (int)gameEngine.seaLevelPositionAbsolute;

        int stepUnderWaterY = waterHeight / 4;

        int stepX = gameEngine.screenWidth / 4;

        // first column is plankton, the rest is bikes, all below sea level
        for (int i = 0 ;  i < 4 ; i++) {
            for (int j = 0; j < 4; j++) {
                // Column 0 gives 4 plankton and the other three columns give 12 bikes.
                if (i ==0) {
                    Plankton plankton = new Plankton(gameEngine, 20);
                    plankton.setParent(this);
                    plankton.setPosition(stepX + i * stepX, (int) gameEngine.seaLevelPositionAbsolute + j * stepUnderWaterY);
                    plankton.addToGameEngine(gameEngine, Food.LAYER);

                } else {
                    Bike bike = new Bike(gameEngine);
                    bike.setPosition(stepX + i * stepX, (int) gameEngine.seaLevelPositionAbsolute + j * stepUnderWaterY);
                    bike.setParent(this);
                    bike.addToGameEngine(gameEngine, Garbage.LAYER);
                }
            }
        }



        // The -200 x force pushes each boat leftward. Subtracting the above-water height from sea
        // level puts the hull on the surface.
        FishingBoat fishingBoat = new FishingBoat(m_gameEngine, 900);
        fishingBoat.applyForce(new PVector(-200,0));
        fishingBoat.setPosition(300 * gameEngine.pixelFactorScreenWidth, m_gameEngine.seaLevelPositionAbsolute - fishingBoat.getAboveSeaHeight());
        fishingBoat.setParent(this);
        fishingBoat.addToGameEngine(gameEngine, Boat.LAYER);


        Zodiac zodiac = new Zodiac(m_gameEngine);
        zodiac.applyForce(new PVector(-200,0));
        zodiac.setPosition(1500 * gameEngine.pixelFactorScreenWidth, m_gameEngine.seaLevelPositionAbsolute - zodiac.getAboveSeaHeight());
        zodiac.setParent(this);
        zodiac.addToGameEngine(gameEngine, Boat.LAYER);

        // The volcano's top sits at maxScreenHeight - height, so its base rests on the bottom of
        // the world.
        Volcano volcano = new Volcano(m_gameEngine, 480);
        volcano.setPosition( 1000 * gameEngine.pixelFactorScreenWidth, gameEngine.maxScreenHeight - volcano.height);
        volcano.setParent(this);
        volcano.addToGameEngine(gameEngine, Volcano.LAYER);
    }


    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort) {
        // The scene's own content is drawn first, so the stats text lies on top of it.
        super.onDraw(canvas, viewPort);

        long timeMillies = System.currentTimeMillis();

        // The rate comes from the wall-clock gap with integer division: a 16 ms gap gives 62 and a
        // 40 ms gap gives 25. A 0 ms gap leaves the previous rate in place, which is still added
        // and counted. A gap over 1000 ms gives 0, which the minimum ignores.
        long timeDiffMillies = timeMillies - m_lastDrawMillies;

        if (m_calculateFpsActive) {
            if (timeDiffMillies >= 1) {
                m_fpsDraw = 1000 / timeDiffMillies;
                if (m_fpsDraw > 0) {
                    m_fpsDrawMin = Math.min(m_fpsDrawMin, m_fpsDraw);
                }
            }
            m_lastDrawMillies = timeMillies;

            m_fpsDrawTotal += m_fpsDraw;
            m_countFramesDraw++;
        }

        if (m_drawFpsStats) {
            // Averages are recomputed each draw from the frozen totals, e.g. a total of 6200 over
            // 100 frames shows 62.
            m_fpsDrawAverage = m_fpsDrawTotal / m_countFramesDraw;
            m_fpsUpdateAverage = m_fpsUpdateTotal / m_countFramesUpdate;



            // Four lines are drawn 30 units apart at fixed canvas coordinates.
            canvas.drawText("Draw FPS Average = " + (int) m_fpsDrawAverage,
                    500,
                    150,
                    m_paint);

            canvas.drawText("Draw FPS Min = " + (int) m_fpsDrawMin,
                    500,
                    180,
                    m_paint);

            canvas.drawText("Update FPS Average = " + (int) m_fpsUpdateAverage,
                    500,
                    210,
                    m_paint);

            canvas.drawText("Update FPS Min = " + (int) m_fpsUpdateMin,
                    500,
                    240,
                    m_paint);

        }



    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillies) {
        super.onUpdate(gameEngine, elapsedMillies);

        // elapsedMillies is the engine's step time, e.g. 20 ms gives a rate of 50. Steps of 10 ms
        // or more are also logged as errors.
        if (m_calculateFpsActive) {
            if (elapsedMillies >= 1) {
                m_fpsUpdate = 1000 / elapsedMillies;
                if (m_fpsUpdate > 0) {
                    m_fpsUpdateMin = Math.min(m_fpsUpdateMin, m_fpsUpdate);
                }
            }

            if (elapsedMillies >= 10) {
                Log.e("benchamrk", "high update thread delay: " + elapsedMillies + " ms");
            }

            // As with draws, a 0 ms step adds the previous rate again.
            m_fpsUpdateTotal += m_fpsUpdate;
            m_countFramesUpdate++;
        }

        // The player is freed from any capture and healed on every update, so boats and damage
        // cannot hold up the scripted path.
        if (gameEngine.getPlayer().isCaptured()) {
            gameEngine.getPlayer().release(gameEngine);
        }

        m_player.regainFullHealth();

        // Steps 1 to 4 advance on player position rather than time, and the player moves only
        // through m_input. As steps 1 and 2 show, a positive vertical factor raises y.
        switch (m_state) {
            case 0:
                // After the 5 s wait, the player starts moving right at half input, measuring
                // begins, and a tanker enters from the right edge of the view.
                if (isStateTimerDone(elapsedMillies)) {
                    m_input.setHorizontalFactor(0.5);
                    m_input.setVerticalFactor(0);

                    m_calculateFpsActive = true;

                    Tanker tanker = new Tanker(m_gameEngine, 60);
                    tanker.applyForce(new PVector(-200,0));
                    tanker.setPosition(gameEngine.viewPort.getCurrentViewRectangle().right, m_gameEngine.seaLevelPositionAbsolute - tanker.getAboveSeaHeight());
                    tanker.setParent(this);
                    tanker.addToGameEngine(gameEngine, Boat.LAYER);

                    m_state++;
                }
                break;
            case 1:
                // first Japanese boat
                if (m_player.positionVector.x > gameEngine.pixelFactorScreenWidth * 900) {
                    m_input.setHorizontalFactor(0);
                    m_input.setVerticalFactor(0.5);

                    JapaneseBoat japaneseBoat = new JapaneseBoat(m_gameEngine, 20);
                    japaneseBoat.applyForce(new PVector(-200,0));
                    japaneseBoat.setPosition(gameEngine.viewPort.getCurrentViewRectangle().right, m_gameEngine.seaLevelPositionAbsolute - japaneseBoat.getAboveSeaHeight());
                    japaneseBoat.setParent(this);
                    japaneseBoat.addToGameEngine(gameEngine, Boat.LAYER);

                    m_state++;

                }
                break;
            case 2:
                // first adaptive boat
                if (m_player.positionVector.y > (m_gameEngine.maxScreenHeight - 400 * gameEngine.pixelFactorScreenHeight)) {
                    m_input.setHorizontalFactor(0.5);
                    m_input.setVerticalFactor(0);

                    AdaptiveFishingBoat adaptiveFishingBoat = new AdaptiveFishingBoat(m_gameEngine, 1000 * gameEngine.pixelFactorScreenHeight, 120);
                    adaptiveFishingBoat.applyForce(new PVector(-200,0));
                    adaptiveFishingBoat.setPosition(gameEngine.viewPort.getCurrentViewRectangle().right, m_gameEngine.seaLevelPositionAbsolute - adaptiveFishingBoat.getAboveSeaHeight());
                    adaptiveFishingBoat.setParent(this);
                    adaptiveFishingBoat.addToGameEngine(gameEngine, Boat.LAYER);

                    m_state++;
                }
                break;
            case 3:
                // first Garbage boat
                if (m_player.positionVector.x > gameEngine.pixelFactorScreenWidth * 3000) {
                    m_input.setHorizontalFactor(0);
                    m_input.setVerticalFactor(-0.5);

                    GarbageShip garbageShip = new GarbageShip(m_gameEngine, 60);
                    garbageShip.applyForce(new PVector(-200,0));
                    garbageShip.setPosition(gameEngine.viewPort.getCurrentViewRectangle().right, m_gameEngine.seaLevelPositionAbsolute - garbageShip.getAboveSeaHeight());
                    garbageShip.setParent(this);
                    garbageShip.addToGameEngine(gameEngine, Boat.LAYER);

                    m_state++;
                }
                break;
            case 4:
                // test for a while, stop re-adding items and show statistics
                if (m_player.positionVector.y < gameEngine.screenHeight * 2.0 / 3.0 ) {
                    m_input.setHorizontalFactor(0.5);
                    m_input.setVerticalFactor(0);

                    m_drawFpsStats = true;

                    m_calculateFpsActive = false;

                    // stop re-adding items for now
                    m_stopReaddingChilds = true;

                    startStateTimer(15000);
                    m_state++;
                }
                break;
            case 5:
                // initialState resets state, counters and flags, re-arms the 5 s timer and adds a
                // fresh set of objects.
                if (isStateTimerDone(elapsedMillies)) {
                    initialState(gameEngine);
                }
                break;
        }
    }

    @Override
    public void childRemoved(GameObject child) {
        // Garbage and plankton are reset and keep their depth, Zodiacs and fishing boats are only
        // moved back to sea level, and the volcano is reset onto the bottom. Any other type falls
        // through and is not re-added.
        if (!m_stopReaddingChilds) {
            // put removed objects back at the right edge of the view
            if (child instanceof Garbage) {
                Garbage garbage = (Garbage) child;
                garbage.reset();
                // The object goes to the right edge of the view as it is at this moment.
                garbage.setPosition(m_gameEngine.viewPort.getCurrentViewRectangle().right, garbage.positionVector.y);
                child.addToGameEngine(m_gameEngine, Garbage.LAYER);
            } else if (child instanceof Plankton) {
                Plankton plankton = (Plankton) child;
                plankton.reset();
                plankton.setPosition(m_gameEngine.viewPort.getCurrentViewRectangle().right, plankton.positionVector.y);
                child.addToGameEngine(m_gameEngine, Food.LAYER);
            } else  if (child instanceof Zodiac || child instanceof FishingBoat){
                Boat boat = (Boat) child;
                boat.setPosition(m_gameEngine.viewPort.getCurrentViewRectangle().right, m_gameEngine.seaLevelPositionAbsolute - boat.getAboveSeaHeight());
                child.addToGameEngine(m_gameEngine, Boat.LAYER);
            } else if (child instanceof Volcano){
                Volcano volcano = (Volcano) child;
                volcano.reset();
                volcano.setPosition(m_gameEngine.viewPort.getCurrentViewRectangle().right, m_gameEngine.maxScreenHeight - volcano.height);
                child.addToGameEngine(m_gameEngine, Volcano.LAYER);
            }
        }
    }
}
