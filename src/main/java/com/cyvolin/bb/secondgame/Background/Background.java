/*
 * Builds the scenery for one ocean level and keeps a few pooled background creatures moving
 * through it. The constructor picks colours, images and fixed scenery positions from the
 * LevelType, registers them with the engine on layer 0, layer 2 or a class's LAYER, then fills the
 * Bubble, ShadowFish and ShadowShark pools. onUpdate takes objects out of those pools, on a timer
 * for bubbles and while a shown-counter is under its cap for fish and sharks. childRemoved puts
 * them back and lowers the counters, and it re-adds scenery further right. Pools must be filled
 * before any generate call, which the constructor ensures by calling the init methods first.
 */
package com.cyvolin.bb.secondgame.Background;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.activity.LevelType;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.vector.PVector;
import com.cyvolin.bb.secondgame.view.ViewPort;

import java.util.ArrayList;
import java.util.Random;

public class Background extends GameObject
{
    /**
     * Threshold in milliseconds compared against the summed elapsedMillis in onUpdate; the sum
     * must exceed it, not just reach it, before a bubble spawns.
     */
    private final int BUBBLE_GENERATION_TIME = 3000;
    /**
     * Also the most bubbles that can be in the engine at once, because generateBubble does nothing
     * when the pool is empty.
     */
    private final int BUBBLE_POOL_SIZE = 20;
    private final int SHADOWFISH_POOL_SIZE = 10;
    /**
     * Lower bound for ShadowFish sizes; nextInt(20 - 5) yields 0..14, so sizes run from 5 to 19
     * and the MAX value itself is never chosen.
     */
    private final int SHADOWFISH_NUMBER_MIN = 5;
    private final int SHADOWFISH_NUMBER_MAX = 20;
    /**
     * Cap compared with shownShadowFish in onUpdate; ShadowFish pooled beyond this count stay
     * unused.
     */
    private final int SHADOWFISH_SCREEN_MAX = 4;
    private final int SHADOWSHARK_POOL_SIZE = 10;
    private final int SHADOWSHARK_SCREEN_MAX = 3;

    /**
     * Time accumulated since the last bubble; reset to 0 rather than reduced, so time past the
     * threshold is dropped.
     */
    private long m_bubbleElapsedMillies;
    /**
     * Idle bubbles only: a bubble leaves this list when spawned and returns via childRemoved, so
     * one object is never in both the list and the engine.
     */
    private final ArrayList<Bubble> m_listBubbles = new ArrayList<>();
    private final ArrayList<ShadowFish> m_listShadowFish = new ArrayList<>();
    private final ArrayList<ShadowShark> m_listShadowShark = new ArrayList<>();

    /**
     * Kept because childRemoved receives no engine but must re-add scenery to it.
     */
    final private GameEngine m_gameEngine;
    final private Random m_random = new Random();

    public Background(GameEngine engine, LevelType levelType)
    {
        m_gameEngine = engine;
        BackgroundLinearGradientWater water;
        BackGroundImage mountain0;
        BackGroundImage mountain1;
        BackgroundLinearGradient backgroundSky;
        Wave wave0;
        Wave wave1;
        Wave wave2;

        // Every branch assigns all seven locals used after the switch; the default branch uses the
        // atlantic drawables and covers any LevelType not listed.
        switch (levelType)
        {
            case PACIFIC:
                // Arguments are width, height, left, top, colours, stops; the colour and stop
                // arrays must have equal length, here three each, or Android's LinearGradient
                // rejects them.
                water = new BackgroundLinearGradientWater(engine.screenWidth,
                        engine.maxScreenHeight,
                        0,
                        (int) engine.seaLevelPositionAbsolute,
                        new int[] {0xFF2AD9FF, 0xFF005B80, 0xFF00558C},
                        new float[]{0.21f, 0.80f, 1.0f});

                // getDrawable result is cast to BitmapDrawable, so these resources must be bitmaps
                // or the cast throws; mountain0 gets maxScreenHeight less 60 scaled pixels where
                // mountain1 gets the full height.
                mountain0 = new BackGroundImage(engine, (BitmapDrawable)engine.getContext().getResources().getDrawable(R.drawable.mountain_pacific0), engine.maxScreenHeight - (int) (60 * engine.pixelFactorScreenHeight), 1.2f);
                mountain1 = new BackGroundImage(engine, (BitmapDrawable)engine.getContext().getResources().getDrawable(R.drawable.mountain_pacific1), engine.maxScreenHeight, 1.0f);

                // Height is the sea level and top is 0, so the sky rectangle spans from the top of
                // the world down to sea level with its gradient over that span.
                backgroundSky = new BackgroundLinearGradient(engine.screenWidth,
                        (int)engine.seaLevelPositionAbsolute,
                        0,
                        0,
                        new int[] {0xFF688CFC, 0xFFC4CCFF},
                        new float[]{0.2f, 1.0f});

                wave0 = new Wave(engine, (int)engine.seaLevelPositionAbsolute, 0.3, 0.001, 15, 0xFF0095C6, 0xFFA4FFFF);
                wave1 = new Wave(engine, (int)engine.seaLevelPositionAbsolute, 0.9, 0.001, 15, 0xFF13C5FF, 0xFF8AFFFF);
                wave2 = new Wave(engine, (int)engine.seaLevelPositionAbsolute, 1, 0.005, 8, 0xFF2AD9FF, 0xFF51FFFF);
                // X positions are design pixels scaled by pixelFactorScreenWidth; with a factor of
                // 0.5, 100 becomes 50 and 1100 becomes 550.
                generateZeeWier(engine, 100 * engine.pixelFactorScreenWidth, 0);
                generateZeeWier(engine, 1100 * engine.pixelFactorScreenWidth, 1);
                generateCoral(engine, 500 * engine.pixelFactorScreenWidth);
                generateCoral(engine, 1600 * engine.pixelFactorScreenWidth);
                //Sun ray
                generateSunRay(engine, 100 * this.m_gameEngine.pixelFactorScreenWidth);
                generateSunRay(engine, 150 * this.m_gameEngine.pixelFactorScreenWidth);
                generateSunRay(engine, 350 * this.m_gameEngine.pixelFactorScreenWidth);
                generateSunRay(engine, 500 * this.m_gameEngine.pixelFactorScreenWidth);
                generateSunRay(engine, 650 * this.m_gameEngine.pixelFactorScreenWidth);
                generateSunRay(engine, 800 * this.m_gameEngine.pixelFactorScreenWidth);
                generateSunRay(engine, 1200 * this.m_gameEngine.pixelFactorScreenWidth);
                generateSunRay(engine, 1400 * this.m_gameEngine.pixelFactorScreenWidth);
                generateSunRay(engine, 1800 * this.m_gameEngine.pixelFactorScreenWidth);
            break;
            case INDIAN:
                water = new BackgroundLinearGradientWater(engine.screenWidth,
                        engine.maxScreenHeight,
                        0,
                        (int) engine.seaLevelPositionAbsolute,
                        new int[] {0xFF5F9387, 0xFF1C716F, 0xFF1C4C6F},
                        new float[]{0.21f, 0.80f, 1.0f});

                mountain0 = new BackGroundImage(engine, (BitmapDrawable)engine.getContext().getResources().getDrawable(R.drawable.mountain_indian0), engine.maxScreenHeight - (int) (60 * engine.pixelFactorScreenHeight), 1.2f);
                mountain1 = new BackGroundImage(engine, (BitmapDrawable)engine.getContext().getResources().getDrawable(R.drawable.mountain_indian1), engine.maxScreenHeight, 1.0f);

                backgroundSky = new BackgroundLinearGradient(engine.screenWidth,
                        (int)engine.seaLevelPositionAbsolute,
                        0,
                        0,
                        new int[] {0xFF9AC0B7, 0xFFD5E5DB},
                        new float[]{0.2f, 1.0f});

                wave0 = new Wave(engine, (int)engine.seaLevelPositionAbsolute, 0.2, 0.001, 15, 0xFF33939F, 0xFFC8FFDB);
                wave1 = new Wave(engine, (int)engine.seaLevelPositionAbsolute, 0.3, 0.001, 15, 0xFF5F939F, 0xFFC8FFF0);
                wave2 = new Wave(engine, (int)engine.seaLevelPositionAbsolute, 0.5, 0.002, 5, 0xFF5F9387, 0xFFE6FFF0);
                // Type 2 falls through to the final else in generateZeeWier, as would any value
                // other than 0 or 1, giving a ZeeWierGreenBush.
                generateZeeWier(engine, 100 * engine.pixelFactorScreenWidth, 2);
                generateZeeWier(engine, 800 * engine.pixelFactorScreenWidth, 2);
                generateZeeWier(engine, 1300 * engine.pixelFactorScreenWidth, 2);
                //Sun ray
                generateSunRay(engine, 100 * this.m_gameEngine.pixelFactorScreenWidth);
                generateSunRay(engine, 350 * this.m_gameEngine.pixelFactorScreenWidth);
                generateSunRay(engine, 500 * this.m_gameEngine.pixelFactorScreenWidth);
                generateSunRay(engine, 800 * this.m_gameEngine.pixelFactorScreenWidth);
                generateSunRay(engine, 1200 * this.m_gameEngine.pixelFactorScreenWidth);
                generateSunRay(engine, 1400 * this.m_gameEngine.pixelFactorScreenWidth);
                generateSunRay(engine, 1800 * this.m_gameEngine.pixelFactorScreenWidth);
                // Clouds are placed with y 0, at the top of the world.
                generateCloud(engine,  700 * engine.pixelFactorScreenWidth, 0, R.drawable.cloud0);
            break;
            case CARIBBEAN:
                water = new BackgroundLinearGradientWater(engine.screenWidth,
                        engine.maxScreenHeight,
                        0,
                        (int) engine.seaLevelPositionAbsolute,
                        new int[] {0xFF3BFDFF, 0xFF3BC3FF, 0xFF3B9CFF},
                        new float[]{0.21f, 0.80f, 1.0f});

                mountain0 = new BackGroundImage(engine, (BitmapDrawable)engine.getContext().getResources().getDrawable(R.drawable.mountain_caribbean0), engine.maxScreenHeight - (int) (60 * engine.pixelFactorScreenHeight), 1.2f);
                mountain1 = new BackGroundImage(engine, (BitmapDrawable)engine.getContext().getResources().getDrawable(R.drawable.mountain_caribbean1), engine.maxScreenHeight, 1.0f);

                backgroundSky = new BackgroundLinearGradient(engine.screenWidth,
                        (int)engine.seaLevelPositionAbsolute,
                        0,
                        0,
                        new int[] {0xFF16D5FC, 0xFFC4EFFF},
                        new float[]{0.2f, 1.0f});

                wave0 = new Wave(engine, (int)engine.seaLevelPositionAbsolute, 1, 0.005, 8, 0xFF04E9EF, 0xFF04E0E0);
                wave1 = new Wave(engine, (int)engine.seaLevelPositionAbsolute, 0.9, 0.001, 15, 0xFF04E9FF, 0xFF04D5FF);
                wave2 = new Wave(engine, (int)engine.seaLevelPositionAbsolute, 0.3, 0.001, 15, 0xFF3BFDFF, 0xFF3BDEFF);
                generateCoral(engine, 100 * engine.pixelFactorScreenWidth);
                generateCoral(engine, 500 * engine.pixelFactorScreenWidth);
                generateCoral(engine, 1100 * engine.pixelFactorScreenWidth);
                generateCoral(engine, 1600 * engine.pixelFactorScreenWidth);
                //Sun ray
                generateSunRay(engine, 100 * this.m_gameEngine.pixelFactorScreenWidth);
                generateSunRay(engine, 150 * this.m_gameEngine.pixelFactorScreenWidth);
                generateSunRay(engine, 350 * this.m_gameEngine.pixelFactorScreenWidth);
                generateSunRay(engine, 500 * this.m_gameEngine.pixelFactorScreenWidth);
                generateSunRay(engine, 650 * this.m_gameEngine.pixelFactorScreenWidth);
                generateSunRay(engine, 800 * this.m_gameEngine.pixelFactorScreenWidth);
                generateSunRay(engine, 1200 * this.m_gameEngine.pixelFactorScreenWidth);
                generateSunRay(engine, 1400 * this.m_gameEngine.pixelFactorScreenWidth);
                generateSunRay(engine, 1800 * this.m_gameEngine.pixelFactorScreenWidth);
            break;
            default:
                water = new BackgroundLinearGradientWater(engine.screenWidth,
                        engine.maxScreenHeight,
                        0,
                        (int) engine.seaLevelPositionAbsolute,
                        new int[] {0xFF2A7FFF, 0xFF003380, 0xFF162D50},
                        new float[]{0.21f, 0.80f, 1.0f});

                mountain0 = new BackGroundImage(engine, (BitmapDrawable)engine.getContext().getResources().getDrawable(R.drawable.mountain_atlantic0), engine.maxScreenHeight - (int) (95 * engine.pixelFactorScreenHeight), 1.2f);
                mountain1 = new BackGroundImage(engine, (BitmapDrawable)engine.getContext().getResources().getDrawable(R.drawable.mountain_atlantic1), engine.maxScreenHeight, 1.0f);

                backgroundSky = new BackgroundLinearGradient(engine.screenWidth,
                        (int)engine.seaLevelPositionAbsolute,
                        0,
                        0,
                        new int[] {0xFF9AC0FC, 0xFFD5E5FF},
                        new float[]{0.2f, 1.0f});

                wave0 = new Wave(engine, (int)engine.seaLevelPositionAbsolute, 0.2, 0.001, 20, 0xFF2AA5FF, 0xFFE6FFFF);
                wave1 = new Wave(engine, (int)engine.seaLevelPositionAbsolute, 0.3, 0.001, 20, 0xFF2A7FC9, 0xFFD3FFFF);
                wave2 = new Wave(engine, (int)engine.seaLevelPositionAbsolute, 0.5, 0.003, 5, 0xFF2A7FFF, 0xFFD3FFF0);
                generateZeeWier(engine, 100 * engine.pixelFactorScreenWidth, 0);
                generateZeeWier(engine, 150 * engine.pixelFactorScreenWidth, 1);
                generateZeeWier(engine, 350 * engine.pixelFactorScreenWidth, 0);
                generateZeeWier(engine, 1200 * engine.pixelFactorScreenWidth, 0);
                generateZeeWier(engine, 1400 * engine.pixelFactorScreenWidth, 1);
                generateZeeWier(engine, 1800 * engine.pixelFactorScreenWidth, 0);
                generateSunRay(engine, 100 * this.m_gameEngine.pixelFactorScreenWidth);
                generateSunRay(engine, 350 * this.m_gameEngine.pixelFactorScreenWidth);
                generateSunRay(engine, 800 * this.m_gameEngine.pixelFactorScreenWidth);
                generateSunRay(engine, 1200 * this.m_gameEngine.pixelFactorScreenWidth);
                generateSunRay(engine, 1800 * this.m_gameEngine.pixelFactorScreenWidth);
                //Clouds
                generateCloud(engine,  100 * this.m_gameEngine.pixelFactorScreenWidth, 0, R.drawable.cloud0);
                generateCloud(engine,  700 * this.m_gameEngine.pixelFactorScreenWidth, 0, R.drawable.cloud0);
                generateCloud(engine,  1600 * this.m_gameEngine.pixelFactorScreenWidth, 0, R.drawable.cloud0);
        }

        // These seven objects get no setParent(this), unlike the scenery and pooled objects made
        // by the generate methods.
        backgroundSky.addToGameEngine(engine, 0);
        water.addToGameEngine(engine, 2);
        mountain0.addToGameEngine(engine, 2);
        mountain1.addToGameEngine(engine, 2);

        wave0.addToGameEngine(engine, 0);
        wave1.addToGameEngine(engine, 0);
        wave2.addToGameEngine(engine, 2);

        // Pools are filled here, before the shark spawn below, which would otherwise find an empty
        // list and add nothing.
        initBubbles(engine);
        initShadowFish(engine);
        initShadowShark(engine);

        // Runs once; begin = true places this shark inside the current view, and it counts toward
        // shownShadowShark, so onUpdate adds at most two more off-screen.
        for(int i = 0; i < 1; i++)
            generateShadowShark(engine, true);
    }

    @Override
    public void startGame()
    {}

    private void initBubbles(GameEngine engine)
    {
        for(int i = 0; i < BUBBLE_POOL_SIZE; i++)
        {
            Bubble bubble = new Bubble(engine, R.drawable.bubble, 1, false);
            // nextFloat is in [0, 1), so scale is in [0.1, 1.5), applied equally on both axes.
            float scale = (m_random.nextFloat() * 1.4f) + 0.1f;
            bubble.scale(scale, scale);
            bubble.setParent(this);
            m_listBubbles.add(bubble);
        }
    }

    private void generateBubble(GameEngine engine)
    {
        // When all pooled bubbles are on screen the call is skipped and the timer tick is lost.
        if(!m_listBubbles.isEmpty())
        {
            Rect viewRect = engine.viewPort.getCurrentViewRectangle();
            Bubble bubble = m_listBubbles.remove(0);
            // X is a random point across the current view's width and y is its bottom edge;
            // nextInt needs a positive bound, so the view must be wider than zero.
            bubble.setPosition(viewRect.left + m_random.nextInt(viewRect.right - viewRect.left), viewRect.bottom);
            bubble.addToGameEngine(engine, Bubble.LAYER);
        }
    }

    private void generateZeeWier(GameEngine engine, double xPosition, int type)
    {
        ZeeWier zeeWier;
        if(type == 0)
            zeeWier = new ZeeWierSmallGreenLeafs(engine);
        else if(type == 1)
            zeeWier = new ZeeWierHighGreenStrings(engine);
        else
            zeeWier = new ZeeWierGreenBush(engine);
        // Y is set so that y plus the object's height equals maxScreenHeight, lining its bottom up
        // with the bottom of the world.
        zeeWier.setPosition(xPosition, engine.maxScreenHeight - zeeWier.height);
        // Parented to this background; childRemoved handles ZeeWier by re-adding it further right
        // rather than dropping it.
        zeeWier.setParent(this);
        zeeWier.addToGameEngine(engine, ZeeWier.LAYER);
    }

    private void generateCoral(GameEngine engine, double xPosition)
    {
        Coral coral = new Coral(engine);
        coral.setPosition(xPosition, engine.maxScreenHeight - coral.height);
        coral.setParent(this);
        coral.addToGameEngine(engine, Coral.LAYER);
    }

    private void initShadowFish(GameEngine engine)
    {
        for(int i = 0; i < SHADOWFISH_POOL_SIZE; i++)
        {
            // Size is drawn once per pooled fish and kept for its whole life, since recycled fish
            // go back to the pool unchanged.
            int size = m_random.nextInt(SHADOWFISH_NUMBER_MAX- SHADOWFISH_NUMBER_MIN) + SHADOWFISH_NUMBER_MIN;
            ShadowFish shadowFish = new ShadowFish(engine, size);
            m_listShadowFish.add(shadowFish);
        }
    }

    private void generateShadowFish(GameEngine engine, boolean begin)
    {
        if(!m_listShadowFish.isEmpty())
        {
            Rect viewRect = engine.viewPort.getCurrentViewRectangle();
            ShadowFish shadowFish = m_listShadowFish.remove(0);
            int x0;
            if(begin)
            {
                // Initial placement: anywhere across the visible width.
                x0 = m_random.nextInt(viewRect.right - viewRect.left) + viewRect.left;
            }
            else
            {
                // nextInt(right * 2 - right) is nextInt(right), so x lies in [right, 2 * right);
                // with a view from 1000 to 2920 that is 2920 to 5839, past the right edge.
                x0 = m_random.nextInt(viewRect.right * 2 - viewRect.right) + viewRect.right;
            }
            int y0 = engine.maxScreenHeight - (int)(100 * m_gameEngine.pixelFactorScreenHeight);
            int y1 = (int) engine.seaLevelPositionAbsolute * 2;
            // Y lies between twice the sea level and 100 scaled pixels above the bottom; with
            // height 1080, factor 1 and sea level 200, y is in [400, 980). y0 must exceed y1 or
            // nextInt throws.
            int y = m_random.nextInt(y0 - y1) + y1;
            shadowFish.setPosition(x0, y);
            shadowFish.setParent(this);
            shadowFish.addToGameEngine(engine, ShadowFish.LAYER);
            // Incremented only when a fish was actually taken from the pool; childRemoved
            // decrements it.
            shownShadowFish++;
        }
    }

    private void initShadowShark(GameEngine engine)
    {
        for(int i = 0; i < SHADOWSHARK_POOL_SIZE; i++)
        {
            ShadowShark shadowShark = new ShadowShark(engine);
            // Same [0.1, 1.5) scale range as bubbles, fixed per pooled shark for its lifetime.
            float scale = (m_random.nextFloat() * 1.4f) + 0.1f;
            shadowShark.scale(scale, scale);
            m_listShadowShark.add(shadowShark);
        }
    }

    /**
     * Same placement rules as generateShadowFish, with its own pool and counter.
     */
    private void generateShadowShark(GameEngine engine, boolean begin)
    {
        if(!m_listShadowShark.isEmpty())
        {
            Rect viewRect = engine.viewPort.getCurrentViewRectangle();
            ShadowShark shadowShark = m_listShadowShark.remove(0);
            int x0;
            if(begin)
            {
                x0 = m_random.nextInt(viewRect.right - viewRect.left) + viewRect.left;
            }
            else
            {
                x0 = m_random.nextInt(viewRect.right * 2 - viewRect.right) + viewRect.right;
            }
            int y0 = engine.maxScreenHeight - (int)(100 * m_gameEngine.pixelFactorScreenHeight);
            int y1 = (int) engine.seaLevelPositionAbsolute * 2;
            int y = m_random.nextInt(y0 - y1) + y1;
            shadowShark.setPosition(x0, y);
            shadowShark.setParent(this);
            shadowShark.addToGameEngine(engine, ShadowShark.LAYER);
            shownShadowShark++;
        }
    }

    private void generateSunRay(GameEngine engine, double xPosition)
    {
        // Each ray is given 300 scaled pixels and placed at 1.05 times the sea level, just below
        // it.
        SunRay sunRay = new SunRay(engine, engine.pixelFactorScreenWidth * 300);
        sunRay.setPosition(xPosition, engine.seaLevelPositionAbsolute * 1.05);
        sunRay.setParent(this);
        // Layer 2 is a literal here and in childRemoved; both must match so a re-added ray stays
        // on the same layer.
        sunRay.addToGameEngine(engine, 2);
    }

    private void generateCloud(GameEngine engine, double xPosition, double yPosition, int imageID)
    {
        Cloud cloud = new Cloud(engine, imageID);
        cloud.setPosition(xPosition, yPosition);
        cloud.setParent(this);
        cloud.addToGameEngine(engine, Cloud.LAYER);
        // A constant leftward force of (-10, 0) is applied once when the cloud is created.
        cloud.applyForce(new PVector(-10, 0));
    }

    /**
     * Count of pooled ShadowFish currently in the engine, raised on spawn and lowered in
     * childRemoved.
     */
    private int shownShadowFish = 0;
    private int shownShadowShark = 0;
    @Override
    public void onUpdate(GameEngine engine, long elapsedMillis)
    {
        // At most one bubble per frame, even after a long frame, since the accumulator is zeroed
        // instead of reduced.
        m_bubbleElapsedMillies += elapsedMillis;
        if(m_bubbleElapsedMillies > BUBBLE_GENERATION_TIME)
        {
            m_bubbleElapsedMillies =0;
            generateBubble(engine);
        }

        // Spawns at most one fish per frame, so the on-screen count climbs to the cap over several
        // frames; each removal lets one replacement spawn on a later frame.
        if(shownShadowFish < SHADOWFISH_SCREEN_MAX)
        {
            generateShadowFish(engine, false);
        }

        // With one shark placed by the constructor, the next two frames each add one off-screen
        // shark until three are shown.
        if(shownShadowShark < SHADOWSHARK_SCREEN_MAX)
        {
            generateShadowShark(engine, false);
        }
    }

    /**
     * Draws nothing itself; the gradients, images and children are drawn as their own engine
     * objects.
     */
    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort)
    {}

    // Scenery that left the screen is moved one screen width further; pooled objects go back to their pool
    @Override
    public void childRemoved(GameObject gameObject)
    {
        // Bubbles just rejoin the pool; no counter tracks them, the pool size alone limits them.
        if(gameObject instanceof Bubble)
            m_listBubbles.add((Bubble) gameObject);
        else if(gameObject instanceof ZeeWier)
        {
            ZeeWier zeeWier = (ZeeWier) gameObject;
            // New x is old x plus screen width plus own width: at x -300 with width 200 and screen
            // 1920, it reappears at 1820.
            zeeWier.setPosition(zeeWier.positionVector.x + m_gameEngine.screenWidth + zeeWier.width, zeeWier.positionVector.y);
            zeeWier.addToGameEngine(m_gameEngine,ZeeWier.LAYER);
        }
        else if(gameObject instanceof  Coral)
        {
            Coral coral = (Coral) gameObject;
            coral.setPosition(coral.positionVector.x + m_gameEngine.screenWidth + coral.width, coral.positionVector.y);
            coral.addToGameEngine(m_gameEngine, Coral.LAYER);
        }
        else if(gameObject instanceof Cloud)
        {
            Cloud cloud = (Cloud) gameObject;
            cloud.setPosition(cloud.positionVector.x + m_gameEngine.screenWidth + cloud.width, cloud.positionVector.y);
            cloud.addToGameEngine(m_gameEngine,Cloud.LAYER);
        }
        else if(gameObject instanceof SunRay)
        {
            SunRay sunRay = (SunRay) gameObject;
            sunRay.setPosition(sunRay.positionVector.x + m_gameEngine.screenWidth + sunRay.width, sunRay.positionVector.y);
            sunRay.addToGameEngine(m_gameEngine,2);
        }
        else if(gameObject instanceof ShadowFish)
        {
            // Returning to the pool and lowering the count lets onUpdate spawn a replacement fish
            // off-screen on a later frame.
            m_listShadowFish.add((ShadowFish) gameObject);
            shownShadowFish--;

        }
        else if(gameObject instanceof ShadowShark)
        {
            m_listShadowShark.add((ShadowShark)gameObject);
            shownShadowShark--;

        }
    }

}
