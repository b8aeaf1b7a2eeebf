/*
 * Text drawn on the game canvas in a custom font with a white outline, either fixed in place or
 * floating and fading until it removes itself. The long constructor makes moving text that shifts
 * by fixed amounts each update, begins changing alpha after a delay and leaves the engine when its
 * time to live runs out; the short one makes static text that onUpdate leaves alone.
 * changeTextSize builds both paints and measures the text, and the centering methods use those
 * measurements, so a later size change re-centers any axis already centered.
 */
package com.cyvolin.bb.secondgame.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.vector.PVector;
import com.cyvolin.bb.secondgame.view.ViewPort;

public class FloatableText extends GameObject {

    public static final int LAYER = 4;

    protected GameEngine m_gameEngine;
    protected PVector m_positionVector;
    private Paint m_paintBorder, m_paintFill;
    protected String m_text;
    protected int m_color;
    /**
     * Sticky flags set by the centering methods so changeTextSize can reposition the text after
     * remeasuring it.
     */
    protected boolean m_centerHorizontal = false;
    protected boolean m_centerVertical = false;
    protected boolean m_isStatic = false;

    // Animation for disappearing text
    protected float m_alpha = 0xff;
    /**
     * Added to m_alpha once per update after the delay, so negative values fade the text out; the
     * change is per frame, not per elapsed millisecond.
     */
    protected float m_alphaModifier = 0;
    protected double m_xModifier = 0;
    protected double m_yModifier = 0;
    /**
     * Both count down by the elapsed milliseconds in onUpdate and take effect once they reach zero
     * or below.
     */
    protected long m_timeToLive, m_alphaStartTime;

    // Text measurements
    protected int m_textHeight, m_textWidth;

    public FloatableText(final GameEngine gameEngine, double x, double y, long timeToLiveMillis, long alphaStartMillis, String text, int color, float alphaModifier, double xModifier, double yModifier) {
        m_gameEngine = gameEngine;
        m_positionVector = new PVector(x, y);
        m_timeToLive = timeToLiveMillis;
        m_alphaStartTime = alphaStartMillis;
        m_alphaModifier = alphaModifier;
        m_xModifier = xModifier;
        m_yModifier = yModifier;

        m_text = text;
        m_color = color;

        changeTextSize(m_gameEngine, 80);
    }

    public FloatableText(final GameEngine gameEngine, double x, double y, String text, int color) {
        m_gameEngine = gameEngine;
        m_positionVector = new PVector(x, y);
        m_isStatic = true;
        m_text = text;
        m_color = color;

        changeTextSize(m_gameEngine, 80);
    }

    public void changeTextSize(final GameEngine gameEngine, int textSize) {
        final Typeface typeFaceSplatch = ResourcesCompat.getFont(gameEngine.getContext(), R.font.splatch);

        m_paintFill = new Paint();
        m_paintFill.setColor(m_color);
        // The requested size is scaled by the engine's width factor, so 80 becomes 160 pixels when
        // that factor is 2.
        m_paintFill.setTextSize(textSize * (float)gameEngine.pixelFactorScreenWidth);
        m_paintFill.setTypeface(typeFaceSplatch);

        m_paintBorder = new Paint();
        m_paintBorder.setStyle(Paint.Style.STROKE);
        m_paintBorder.setStrokeWidth(1f);
        m_paintBorder.setColor(Color.WHITE);
        m_paintBorder.setTextSize(textSize * (float)gameEngine.pixelFactorScreenWidth);
        m_paintBorder.setTypeface(typeFaceSplatch);

        Rect boundingRect = new Rect();
        // The border paint has the same size and font as the fill, and the measured width and
        // height drive both centering and the baseline offset in onDraw.
        m_paintBorder.getTextBounds(m_text, 0, m_text.length(), boundingRect);
        m_textWidth = boundingRect.width();
        m_textHeight = boundingRect.height();

        if (m_centerHorizontal) centerHorizontal();
        if (m_centerVertical) centerVertical();
    }

    public int getTextWidth() {
        return m_textWidth;
    }

    public int getTextHeight() {
        return m_textHeight;
    }

    public void centerHorizontal() {
        m_centerHorizontal = true;
        // Example: a 1080 pixel wide screen and 300 pixel wide text give x = 390.
        m_positionVector.x = (m_gameEngine.screenWidth - m_textWidth) / 2;
    }

    public void centerVertical() {
        m_centerVertical = true;
        m_positionVector.y = (m_gameEngine.screenHeight - m_textHeight) / 2;
    }

    public void center() {
        centerHorizontal();
        centerVertical();
    }

    @Override
    public void onDraw(Canvas canvas, final ViewPort viewPort) {
        // Set alpha per frame
        m_paintBorder.setAlpha((int)m_alpha);
        m_paintFill.setAlpha((int)m_alpha);

        // Draw
        canvas.drawText(m_text, (float)m_positionVector.x, (float)m_positionVector.y + m_textHeight, m_paintFill);
        // The outline is drawn after the fill so it sits on top; both use y plus the text height
        // as the baseline, which makes the stored position the text's top edge.
        canvas.drawText(m_text, (float)m_positionVector.x, (float)m_positionVector.y + m_textHeight, m_paintBorder);
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long msSinceLastFrame) {
        // Static text skips all of this, so it never moves, fades or removes itself here.
        if (!m_isStatic) {
            // Movement is a fixed step per update, independent of msSinceLastFrame.
            m_positionVector.y += m_yModifier;
            m_positionVector.x += m_xModifier;

            // Change alpha to allow text to disappear
            m_timeToLive -= msSinceLastFrame;
            m_alphaStartTime -= msSinceLastFrame;

            // Delay before the alpha starts changing
            if (m_alphaStartTime <= 0) {
                // Change alpha each frame
                m_alpha += m_alphaModifier;
                // Clamping keeps the value within the 0 to 255 range that Paint.setAlpha takes.
                if (m_alpha < 0)
                    m_alpha = 0;
                else if (m_alpha > 0xff)
                    m_alpha = 0xff;
            }

            // Remove once the time to live has passed
            if (m_timeToLive <= 0) {
                // With the values HealthBar passes (3000 ms to live, fading from 1000 ms), the
                // text is removed two seconds after fading starts, whatever alpha it has reached
                // by then.
                removeFromGameEngine(gameEngine);
            }
        }
    }

    @Override
    public void childRemoved(GameObject child) {

    }

    @Override
    public void startGame() {

    }
}
