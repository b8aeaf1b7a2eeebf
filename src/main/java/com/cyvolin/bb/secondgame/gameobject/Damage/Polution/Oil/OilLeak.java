/*
 * Emits oil blobs from a sprite at a steady rate until it is closed for a reward. A pool of 50 Oil
 * objects, each parented to this leak, supplies the blobs: one is held loaded beside the sprite,
 * fired into the engine with a continuous force after each interval, and put back through
 * childRemoved when it is removed. A two-state timer pulses a yellow, growing, fading copy of the
 * image behind the sprite. getReward closes the leak, shows a particle burst and a coin text, and
 * removes it.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Polution.Oil;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.core.content.res.ResourcesCompat;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;
import com.cyvolin.bb.secondgame.particlesystem.ParticleSystem;
import com.cyvolin.bb.secondgame.ui.FloatableText;
import com.cyvolin.bb.secondgame.ui.FloatableTextImage;
import com.cyvolin.bb.secondgame.vector.PVector;
import com.cyvolin.bb.secondgame.view.ViewPort;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class OilLeak extends Sprite {
    public static final int LAYER = 3;

    private final int OIL_POOL_SIZE = 50;

    /**
     * Oil objects not in play: reload takes from the front and childRemoved appends returned ones,
     * so blobs are reused rather than recreated.
     */
    private final List m_poolOil = new ArrayList<Oil>();

    /**
     * Time since the last fire; it keeps growing while nothing is loaded, so a newly loaded blob
     * fires in the same update.
     */
    private long m_elapsedMillies;

    /**
     * Blob held at the pipe mouth, or null when the pool was empty at the last reload.
     */
    private Oil m_loadedOil = null;

    private final Random m_random = new Random();

    private final PVector m_initialForce = new PVector(0, 0);
    /**
     * Continuous force handed to each fired blob.
     */
    private final PVector m_gravity = new PVector(0, -0.5);

    //milies between each fire. based on strength constructor parameter
    private final long m_milliesBetweenFire;

    /**
     * Set by getReward; while true there is no loading, firing or highlight, and reset clears it.
     */
    private boolean m_closed = false;

    private final int m_reward;

    private final ParticleSystem m_particleSystem;

    /**
     * Highlight scale starts at 1.5 for the first pulse, but each later pulse restarts at 1.2.
     */
    private float m_highlightPercentage = 1.5f;
    private float m_alphaHighlight = 255;
    private final Matrix m_matrixHighlight = new Matrix();
    private final Paint m_paintHighlight;

    //highlight timer
    private long m_timerHighlight = 0;
    //waiting time before the highlight fades
    private final long m_timerHighlightMax = 500;
    //effect state(waiting, fading)
    private int m_state = 0;
    //step for fade
    private final float m_alphaStepHighlight = -0.5f;
    //step for scale up
    private final float m_sizeStepHighlight = 0.0005f;

    public OilLeak(GameEngine gameEngine, int strength, int reward)
    {
        super(gameEngine, R.drawable.oilleak);

        // The star burst built next throws particles with x and y forces between -200 and 200,
        // each living and fading out over 1000 ms.
        m_reward = reward;

        //particle system to explode when "broken" by hit
        m_particleSystem = new ParticleSystem(gameEngine, 5, R.drawable.starborder, 3, 0, 255)
                .setInitialForce(-200, 200, -200, 200, 0,0)
                .setParticleTimeToLive(1000)
                .setFadeOut(1000);

        //create paint used for highlight
        m_paintHighlight = new Paint();
        // SRC_ATOP with a yellow source turns each drawn pixel of the bitmap yellow while keeping
        // its transparency.
        m_paintHighlight.setColorFilter(new PorterDuffColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP));

        //create the pool
        for(int i = 0; i < OIL_POOL_SIZE; i++)
        {
            //make it slightly different in size
            int mass = 15 + m_random.nextInt(15);
            // Mass ranges from 15 to 29, giving blobs 30 to 58 units across.
            Oil oil = new Oil(gameEngine, mass);
            // The parent link pairs with childRemoved below, which returns removed blobs to the
            // pool.
            oil.setParent(this);
            m_poolOil.add(oil);
        }

        //convert strength(with up to 4 minutes range) in time between each oil drop
        final long milliesPer4Minutes = 4*60*1000;
        // 240000 ms divided by strength: strength 60 fires every 4000 ms, strength 1 every 4
        // minutes, and strength 0 throws ArithmeticException.
        m_milliesBetweenFire = milliesPer4Minutes / strength;

        reload(gameEngine);

        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }

    @Override
    public void startGame() {

    }

    @Override
    public void childRemoved(GameObject gameObject) {
        // Only Oil children go back into the pool.
        if(gameObject instanceof Oil)
        {
            m_poolOil.add(gameObject);
        }
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis)
    {
        super.onUpdate(gameEngine, elapsedMillis);

        //if closed, the oil leak is just the remaining image
        if(!m_closed) {

            //the top oil is not falling, it is just affected by the same coordinates as the pipe
            if (m_loadedOil != null) {
                // Loaded blob tracks the sprite, offset a quarter of the image width in x and half
                // the image height less in y.
                m_loadedOil.setPosition(positionVector.x + (m_halfImageWidth / 2), positionVector.y - (m_imageHeight / 2));
            }

            //always make sure we have some oil loaded
            if (m_loadedOil == null) {
                // Refills after a fire that found the pool empty; stays null until some blob comes
                // back.
                reload(gameEngine);
            }

            m_elapsedMillies += elapsedMillis;

            //check if the loaded oil is finally falling or not
            if (m_elapsedMillies > m_milliesBetweenFire && m_loadedOil != null) {
                // Timer resets to 0 instead of subtracting the interval, so leftover time is
                // dropped.
                m_elapsedMillies = 0;
                fireOil(gameEngine);
            }

            //highlight state machine
            switch (m_state) {
                case 0://wait before highlighting
                    // Fading starts once more than 500 ms of updates have passed.
                    if (m_timerHighlight > m_timerHighlightMax) {
                        m_state++;
                    } else {
                        m_timerHighlight += elapsedMillis;
                    }
                    break;
                case 1: //fading
                    // Alpha drops by 0.5 per update, not per millisecond, so a fade lasts 510
                    // updates while the scale grows by 0.0005 each, e.g. from 1.2 to about 1.455.
                    if (m_alphaHighlight <= 0) {
                        m_alphaHighlight = 255;
                        m_highlightPercentage = 1.2f;
                        m_timerHighlight = 0;
                        m_state = 0;
                    } else {
                        m_alphaHighlight += m_alphaStepHighlight;
                        m_highlightPercentage += m_sizeStepHighlight;
                    }
                    break;
                default:
                    break;
            }
        }

        //off screen? get rid of it
        if(positionVector.x < gameEngine.viewPort.getCurrentViewRectangle().left-width)
        {
            // Removal happens even when closed, once the sprite is more than one width left of the
            // view.
            removeFromGameEngine(gameEngine);
        }
    }

    @Override
    public void onDraw(Canvas canvas, ViewPort viewport)
    {
        // Highlight is drawn only while fading, and before super.onDraw so the normal image covers
        // its middle.
        if(m_state == 1) {
            PVector screenPos = viewport.translateGamePositionToScreen(positionVector);

            m_matrixHighlight.reset();

            //offset to keep the enlarged highlight centered on the image
            int offsetX = (int) (m_imageWidth * (m_highlightPercentage - 1)) / 2;
            // Offset centres the enlarged copy: width 100 at 1.5 gives (int)(50)/2 = 25, so the
            // copy starts 25 left of the sprite.
            int offsetY = (int) (m_imageHeight * (m_highlightPercentage - 1)) / 2;

            m_matrixHighlight.postScale((float) m_pixelFactorScreenWidth * m_scaleFactorX * m_highlightPercentage,
                    (float) m_pixelFactorScreenHeight * m_scaleFactorY * m_highlightPercentage, 0, 0);

            // Flips mirror around the half-image point after the scale is applied.
            if (m_flipImageVertical) {
                m_matrixHighlight.postScale(1, -1, m_halfImageWidth, m_halfImageHeight);
            }

            if (m_flipImageHorizontal) {
                m_matrixHighlight.postScale(-1, 1, m_halfImageWidth, m_halfImageHeight);
            }

            m_matrixHighlight.postTranslate(((float) screenPos.x - offsetX), ((float) screenPos.y - offsetY));
            // Rotation comes last, around the screen position plus the half image size.
            m_matrixHighlight.postRotate((float) rotation, (float) (screenPos.x + m_halfImageWidth), (float) (screenPos.y + m_halfImageHeight));

            m_paintHighlight.setAlpha((int) m_alphaHighlight);
            canvas.drawBitmap(m_bitmap, m_matrixHighlight, m_paintHighlight);
        }

        super.onDraw(canvas, viewport);
    }

    /**
     * Takes the first pooled blob and calls its reset, or sets m_loadedOil to null when the pool
     * is empty.
     */
    private void reload(GameEngine gameEngine)
    {
        if(m_poolOil.size() == 0)
        {
            m_loadedOil = null;
        }
        else {
            m_loadedOil = (Oil) m_poolOil.remove(0);
            m_loadedOil.reset();
        }
    }

    private void fireOil(GameEngine gameEngine)
    {
        // The blob joins the engine on Oil's layer with the gravity force, and the next pooled
        // blob is loaded at once.
        m_loadedOil.addToGameEngine(gameEngine, Oil.LAYER);
        m_loadedOil.applyContinuousForce(m_gravity);
        m_loadedOil = null;

        reload(gameEngine);
    }

    //reward is multiplied by the coin multiplier
    public int getReward(GameEngine gameEngine)
    {
        // Reward times the controller's coin multiplier, e.g. reward 5 with multiplier 3 returns
        // 15.
        final int addedBonus = m_reward * gameEngine.getGameController().getCoinMultiplier();

        // Closed before removal, so only a later reset reopens the leak.
        m_closed = true;

        // Burst of 20 particles at the centre in game coordinates, using width and height.
        m_particleSystem.oneShot(gameEngine, positionVector.x + (width/2), positionVector.y + (height/2), 20, 0, 0);

        // The coin text needs screen coordinates and is placed at the centre x and a quarter of
        // the height in.
        PVector screenPos = gameEngine.viewPort.translateGamePositionToScreen(positionVector);

        FloatableTextImage coinText = new FloatableTextImage(gameEngine, screenPos.x + (width/2), screenPos.y + (height/4), 2000, 0,
                String.valueOf(addedBonus), ResourcesCompat.getColor(gameEngine.getContext().getResources(), R.color.colorGameText1, null),
                R.drawable.coin, -0.2f, 0, -0.3);

        coinText.changeTextSize(gameEngine, 40);
        coinText.addToGameEngine(gameEngine, FloatableText.LAYER);

        // The leak removes itself; the caller gets the bonus through the return value.
        removeFromGameEngine(gameEngine);

        return addedBonus;
    }

    @Override
    public void reset()
    {
        super.reset();
        // Reopens a closed leak so it loads and fires again.
        m_closed = false;
    }
}
