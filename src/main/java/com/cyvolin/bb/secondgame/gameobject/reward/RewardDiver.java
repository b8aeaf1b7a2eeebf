/*
 * Collectable diver sprite that floats until the player picks it up. Adding it to the engine
 * starts a bubble emitter that onUpdate keeps at its top centre, and every removal stops that
 * emitter. onUpdate also holds the sprite at or below sea level and removes it once it leaves a
 * window around the view. getReward pays base coins times the coin multiplier, spawns the
 * subclass's Diver in its place, plays a star burst and a floating coin label, then removes the
 * sprite.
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
import com.cyvolin.bb.secondgame.gameobject.Fish.Diver;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;
import com.cyvolin.bb.secondgame.particlesystem.Particle;
import com.cyvolin.bb.secondgame.particlesystem.ParticleInitializer;
import com.cyvolin.bb.secondgame.particlesystem.ParticleSystem;
import com.cyvolin.bb.secondgame.ui.FloatableText;
import com.cyvolin.bb.secondgame.ui.FloatableTextImage;
import com.cyvolin.bb.secondgame.vector.PVector;
import com.cyvolin.bb.secondgame.view.ViewPort;

import java.util.Random;

public abstract class RewardDiver extends Sprite implements RewardInterface {

    /**
     * Star burst, built once in the constructor and fired by each getReward call.
     */
    private ParticleSystem m_particleSystem;
    private ParticleSystem m_particleSystemBubble;

    private int m_reward;

    /**
     * The yellow SRC_ATOP filter tints only the bitmap's opaque pixels, giving a yellow silhouette
     * whose opacity comes from m_alphaHighlight.
     */
    private Paint m_paintHighlight;
    private Matrix m_matrixHighlight = new Matrix();
    /**
     * Size of the highlight copy relative to the sprite; 1.2 draws it 20% larger.
     */
    private float m_highlightPercentage = 1.2f;
    private float m_alphaHighlight = 255;

    /**
     * onDraw paints the highlight only while this is 1, and reset returns it to 0.
     */
    private int m_state = 0;

    public static final int LAYER = 3;


    public RewardDiver(GameEngine gameEngine, int resourceId, int reward)
    {
        super(gameEngine, resourceId);

        m_reward = reward;

        m_particleSystem = new ParticleSystem(gameEngine, 5, R.drawable.starborder, 3, 0, 255);
        m_particleSystem.setInitialForce(-200, 200, -200, 200, 0, 0);
        m_particleSystem.setParticleTimeToLive(1000);
        m_particleSystem.setFadeOut(1000);

        m_particleSystemBubble = new ParticleSystem(gameEngine, 5, R.drawable.bubble, 2, 0, 255);
        // Bubbles live 5 s with a 3 s fade-out, and the initializer below halves each new bubble's
        // scale.
        m_particleSystemBubble.setInitialForce(-10, +10, -50, -60, 0, 0);
        m_particleSystemBubble.setParticleTimeToLive(5000);
        m_particleSystemBubble.setFadeOut(3000);

        m_particleSystemBubble.addInitializer(new ParticleInitializer() {
            @Override
            public void initParticle(Particle particle, Random random)
            {
                particle.scale(0.5f, 0.5f);
            }
        });

        m_paintHighlight = new Paint();
        m_paintHighlight.setColorFilter(new PorterDuffColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP));

        // Collision circles are derived from the image width and height.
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
        // Highlight pass: an enlarged yellow copy is drawn first, and super.onDraw then paints the
        // normal image over it, leaving a yellow rim.
        if (m_state == 1) {
            PVector point = viewPort.translateGamePositionToScreen(positionVector);

            m_matrixHighlight.reset();

            // Half the extra size, used to shift the enlarged copy back so it sits centred on the
            // sprite; for example, a 100 px wide image at 1.2 gives (int)(100 * 0.2) / 2 = 10 px.
            int wShiftSize = (int) (m_imageWidth * (m_highlightPercentage - 1f)) / 2;
            int hShiftSize = (int) (m_imageHeight * (m_highlightPercentage - 1f)) / 2;

            // The bitmap is scaled about the origin before translating, so the screen offset added
            // afterwards is not scaled as well.
            m_matrixHighlight.postScale((float) m_pixelFactorScreenWidth * m_scaleFactorX * m_highlightPercentage, (float) m_pixelFactorScreenHeight * m_scaleFactorY * m_highlightPercentage, 0f, 0f);

            if (m_flipImageVertical == true) {
                m_matrixHighlight.postScale(1f, -1f, m_halfImageWidth, m_halfImageHeight);
            }

            if (m_flipImageHorizontal == true) {
                m_matrixHighlight.postScale(-1f, 1f, m_halfImageWidth, m_halfImageHeight);
            }

            m_matrixHighlight.postTranslate((float) point.x - wShiftSize, (float) point.y - hShiftSize);

            // Rotation comes last, about the screen point plus half the image size.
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

        // Keeps the bubble source at the sprite's horizontal centre and top edge as the sprite
        // moves.
        m_particleSystemBubble.setPosition(positionVector.x + m_halfImageWidth, positionVector.y);

        // Any y smaller than seaLevelPositionAbsolute is pulled back to it, so the sprite cannot
        // pass sea level.
        if (positionVector.y < gameEngine.seaLevelPositionAbsolute) {
            setPosition(positionVector.x, gameEngine.seaLevelPositionAbsolute);
        }

        // Despawn window: the sprite is removed once x is more than one width left of the view, or
        // more than two screen widths right of it. For example, view left 1000 and width 80
        // removes it at x < 920.
        if ((positionVector.x < gameEngine.viewPort.getCurrentViewRectangle().left - width) || (positionVector.x > gameEngine.viewPort.getCurrentViewRectangle().right + 2 * gameEngine.screenWidth)) {
            removeFromGameEngine(gameEngine);
        }
    }


    @Override
    public int getReward(GameEngine gameEngine)
    {
        // Computed once, shown on the label and returned; for example, base 5 with multiplier 2
        // gives 10.
        final int reward = m_reward * gameEngine.getGameController().getCoinMultiplier();

        // hier Meeresbewohner auf den Sprite legen:
        Diver diver = releaseDiver(gameEngine);
        // The released diver starts at this sprite's position, read before the sprite is removed
        // at the end.
        diver.setPosition(positionVector.x, positionVector.y);
        diver.addToGameEngine(gameEngine, LAYER);

        m_particleSystem.oneShot(gameEngine, positionVector.x + (this.width / 2), positionVector.y + (this.height / 2), 20, 0, 0);

        // The label is placed in screen coordinates, so the game position is translated first.
        PVector translatedPosition = gameEngine.viewPort.translateGamePositionToScreen(positionVector);

        FloatableTextImage floatableTextImage = new FloatableTextImage(gameEngine, (translatedPosition.x + (this.width / 2)), (translatedPosition.y + (this.height / 4)), 2000, 0, String.valueOf(reward), ResourcesCompat.getColor(gameEngine.getContext().getResources(), R.color.colorGameText1, null), R.drawable.coin, -0.2f, 0.0f, -0.3f);
        floatableTextImage.changeTextSize(gameEngine, 40);
        floatableTextImage.addToGameEngine(gameEngine, FloatableText.LAYER);

        // Removal comes after every use of positionVector, and it also stops the bubble emitter
        // through the override below.
        removeFromGameEngine(gameEngine);
        return reward;
    }


    @Override
    public void reset()
    {
        super.reset();

        // After super.reset, the highlight values return to their starting values, so a reused
        // sprite starts without a highlight.
        m_alphaHighlight = 255;
        m_highlightPercentage = 1.2f;
        m_state = 0;
    }


    @Override
    public void removeFromGameEngine(GameEngine gameEngine)
    {
        super.removeFromGameEngine(gameEngine);
        // Stops the bubbles on both removal paths: despawn in onUpdate and collection in
        // getReward.
        m_particleSystemBubble.stop(gameEngine);
    }


    @Override
    public void addToGameEngine(GameEngine gameEngine, int layer)
    {
        super.addToGameEngine(gameEngine, layer);
        // Bubbles start at the position held at add time, so the position should be set before
        // adding, or the first bubbles appear at the old spot.
        m_particleSystemBubble.start(gameEngine, positionVector.x + m_halfImageWidth, positionVector.y, 3000);
    }


    /**
     * Subclass hook that returns a new Diver; getReward positions it and adds it on LAYER.
     */
    public abstract Diver releaseDiver(GameEngine gameEngine);

}
