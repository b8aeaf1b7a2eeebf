/*
 * Collectable reward sprite holding a sea creature that drifts, pulses a yellow highlight and pays
 * coins when picked up. Each onUpdate gives it a small random push and counter-spin about once a
 * second, advances a two-state highlight cycle that onDraw reads, holds it at or below sea level
 * and removes it once it leaves a window around the view. getReward pays base coins times the coin
 * multiplier, releases the subclass's Fish in its place with a star burst and a floating coin
 * label, then removes the sprite.
 */
package com.cyvolin.bb.secondgame.gameobject.reward;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.core.content.res.ResourcesCompat;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Fish.Fish;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;
import com.cyvolin.bb.secondgame.particlesystem.ParticleSystem;
import com.cyvolin.bb.secondgame.ui.FloatableText;
import com.cyvolin.bb.secondgame.ui.FloatableTextImage;
import com.cyvolin.bb.secondgame.vector.PVector;
import com.cyvolin.bb.secondgame.view.ViewPort;

import java.util.Random;

public abstract class RewardFish extends Sprite implements RewardInterface {

    private ParticleSystem m_particleSystem;

    private long m_oldForceMillies = 0;
    /**
     * A single vector reused for every push, filled with new x and y values each time.
     */
    private final PVector m_force = new PVector(0, 0);

    private final Matrix m_matrixHighlight = new Matrix();
    /**
     * Highlight size relative to the sprite; it starts at 1.5 here, while the cycle in onUpdate
     * and reset restart it at 1.2.
     */
    private float m_highlightPercentage;
    private float m_alphaHighlight;
    /**
     * These steps apply once per update, not once per millisecond: while the highlight shows,
     * alpha falls by 0.5 and size grows by 0.0005 on each update.
     */
    private final float m_alphaStepHighlight;
    private final float m_sizeStepHighlight;
    private long m_timerHighlight;
    /**
     * The highlight stays hidden for just over 500 ms before each pulse.
     */
    private final long m_timerHighlightMax;

    /**
     * 0 waits for the timer and 1 fades the highlight; onDraw draws it only in state 1.
     */
    private int m_state;
    private final Random m_random;

    private final Paint m_paintHighlight;

    private final int m_reward;

    public static final int LAYER = 3;


    public RewardFish(GameEngine gameEngine, int resourceId, int reward)
    {
        super(gameEngine, resourceId);

        m_highlightPercentage = 1.5f;
        m_alphaHighlight = 255;
        m_alphaStepHighlight = -0.5f;
        m_sizeStepHighlight = 0.0005f;
        m_timerHighlight = 0;
        m_timerHighlightMax = 500;

        m_state = 0;

        m_random = new Random();

        m_reward = reward;

        m_particleSystem = new ParticleSystem(gameEngine, 5, R.drawable.starborder, 3, 0, 255);
        m_particleSystem.setInitialForce(-200, 200, -200, 200, 0, 0);
        m_particleSystem.setParticleTimeToLive(1000);
        m_particleSystem.setFadeOut(1000);

        m_paintHighlight = new Paint();
        m_paintHighlight.setColorFilter(new PorterDuffColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP));

        m_collisionShapes.createAutomaticCircles(m_imageWidth, m_imageHeight);
    }


    @Override
    public void startGame()
    {
        // nothing
    }


    @Override
    public void childRemoved(GameObject gameObject)
    {
        // nothing
    }


    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort)
    {
        // The enlarged yellow copy is drawn first, so super.onDraw paints the normal sprite over
        // it and leaves a yellow rim that fades with m_alphaHighlight.
        if (m_state == 1) {
            PVector point = viewPort.translateGamePositionToScreen(positionVector);

            m_matrixHighlight.reset();

            // Half the extra size, used to centre the enlarged copy; for example, a 60 px image at
            // 1.5 gives (int)(60 * 0.5) / 2 = 15 px of shift.
            int wShiftSize = (int) (m_imageWidth * (m_highlightPercentage - 1f)) / 2;
            int hShiftSize = (int) (m_imageHeight * (m_highlightPercentage - 1f)) / 2;

            // The bitmap is scaled about the origin before translating, so the offset added
            // afterwards is not scaled too.
            m_matrixHighlight.postScale((float) m_pixelFactorScreenWidth * m_scaleFactorX * m_highlightPercentage, (float) m_pixelFactorScreenHeight * m_scaleFactorY * m_highlightPercentage, 0f, 0f);

            if (m_flipImageVertical == true) {
                m_matrixHighlight.postScale(1f, -1f, m_halfImageWidth, m_halfImageHeight);
            }

            if (m_flipImageHorizontal == true) {
                m_matrixHighlight.postScale(-1f, 1f, m_halfImageWidth, m_halfImageHeight);
            }

            m_matrixHighlight.postTranslate((float) point.x - wShiftSize, (float) point.y - hShiftSize);

            m_matrixHighlight.postRotate((float) rotation, (float) (point.x + m_halfImageWidth), (float) (point.y + m_halfImageHeight));

            m_paintHighlight.setAlpha((int) m_alphaHighlight);

            canvas.drawBitmap(m_bitmap, m_matrixHighlight, m_paintHighlight);
        }

        super.onDraw(canvas, viewPort);
    }


    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis)
    {
        super.onUpdate(gameEngine, elapsedMillis);

        m_oldForceMillies += elapsedMillis;

        // A push fires once more than 1000 ms have collected, and resetting the timer to 0 drops
        // the remainder; at 16 ms per update, a push comes every 63 updates (1008 ms).
        if (m_oldForceMillies > 1000) {
            m_oldForceMillies = 0;

            // Gaussian draws are scaled to a standard deviation of 0.05, so most pushes are small
            // and both directions are equally likely.
            double randomX = m_random.nextGaussian();
            randomX *= 0.05;

            double randomY = m_random.nextGaussian();
            randomY *= 0.05;

            double randomRotation = m_random.nextGaussian();
            randomRotation *= 0.01;

            // A spin draw with the same sign as the current rotation speed is negated, so each
            // nudge works against the existing spin; for example, speed 0.02 with a draw of 0.004
            // gives -0.004. A zero draw or a zero speed is left alone.
            if (((randomRotation < 0) && (m_rotationSpeed < 0)) || ((randomRotation > 0) && (m_rotationSpeed > 0))) {
                randomRotation *= -1;
            }

            m_force.x = randomX;
            m_force.y = randomY;

            applyForce(m_force);
            applyRotationForce(randomRotation);
        }

        switch (m_state) {
            case 0:
                // The timer is checked before it is increased, so the switch to state 1 happens on
                // the update after it passes 500 ms.
                if (m_timerHighlight > m_timerHighlightMax) {
                    m_state++;
                } else {
                    m_timerHighlight += elapsedMillis;
                }
                break;
            case 1:
                // A fade takes about 255 / 0.5 = 510 updates, during which the size grows by 510 *
                // 0.0005 = 0.255, for example from 1.2 to about 1.455.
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
        }

        // Any y smaller than seaLevelPositionAbsolute is pulled back to it, so the random drift
        // cannot carry the sprite past sea level.
        if (positionVector.y < gameEngine.seaLevelPositionAbsolute) {
            setPosition(positionVector.x, gameEngine.seaLevelPositionAbsolute);
        }

        // The sprite is removed once it is more than one width left of the view, or more than two
        // screen widths right of it; for example, view right 2000 and screenWidth 1080 removes it
        // at x > 4160.
        if ((positionVector.x < gameEngine.viewPort.getCurrentViewRectangle().left - width) || (positionVector.x > gameEngine.viewPort.getCurrentViewRectangle().right + 2 * gameEngine.screenWidth)) {
            removeFromGameEngine(gameEngine);
        }
    }


    @Override
    public int getReward(GameEngine gameEngine)
    {
        // Computed once; the same value is shown on the label and returned, for example base 2
        // with multiplier 3 gives 6.
        final int reward = m_reward * gameEngine.getGameController().getCoinMultiplier();

        // hier Meeresbewohner auf den Sprite legen:
        Fish fish = releaseFish(gameEngine);
        fish.setPosition(positionVector.x, positionVector.y);
        fish.addToGameEngine(gameEngine, LAYER);

        m_particleSystem.oneShot(gameEngine, positionVector.x + (this.width / 2), positionVector.y + (this.height / 2), 20, 0, 0);

        PVector translatedPosition = gameEngine.viewPort.translateGamePositionToScreen(positionVector);

        // The label is placed in screen coordinates, half a width right and a quarter height down
        // from the translated position.
        FloatableTextImage floatableTextImage = new FloatableTextImage(gameEngine, (translatedPosition.x + (this.width / 2)), (translatedPosition.y + (this.height / 4)), 2000, 0, String.valueOf(reward), ResourcesCompat.getColor(gameEngine.getContext().getResources(), R.color.colorGameText1, null), R.drawable.coin, -0.2f, 0.0f, -0.3f);
        floatableTextImage.changeTextSize(gameEngine, 40);
        floatableTextImage.addToGameEngine(gameEngine, FloatableText.LAYER);

        // Removal comes last, so every earlier step can still read positionVector.
        removeFromGameEngine(gameEngine);
        return reward;
    }


    @Override
    public void reset()
    {
        super.reset();

        // After super.reset, the highlight timer and state return to hidden, so a reused sprite
        // waits the full 500 ms before pulsing.
        m_alphaHighlight = 255;
        m_highlightPercentage = 1.2f;
        m_timerHighlight = 0;
        m_state = 0;
    }


    /**
     * Subclass hook that returns a new Fish; getReward places it at this sprite's position on
     * LAYER.
     */
    public abstract Fish releaseFish(GameEngine gameEngine);

}
