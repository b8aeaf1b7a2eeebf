/*
 * Draws the player's health as a red, white-outlined heart overlapping the left end of a white
 * rounded bar, with a green inner bar scaled to current health over maximum health. onUpdate
 * compares health with the last value it saw: a drop shows a fading dark red segment over the lost
 * part, and a rise shows a fading dark green segment over the gained part. While health is
 * critical the inner bar pulses its alpha, and a warning text appears once per critical stretch.
 */
package com.cyvolin.bb.secondgame.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.core.content.res.ResourcesCompat;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Fish.Player;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.view.ViewPort;

public class HealthBar extends GameObject {

    public static final int LAYER = 5;

    private final Paint m_paintHeartFill, m_paintOuterBar, m_paintInnerBar;
    private final Paint m_paintHeartStroke, m_paintInnerBarDiff;
    private final RectF m_rectangleOuterBar, m_rectangleInnerBar, m_rectangleInnerBarDiff;
    private final Path m_pathHeart;
    private final Player m_player;
    protected float m_pixelFactorWidth, m_pixelFactorHeight;
    private final float m_innerBarLeft, m_innerBarTop;
    private final float m_heartX, m_heartY, m_heartWidth, m_heartHeight;
    private final float m_outerBarX, m_outerBarY, m_outerBarWidth, m_outerBarHeight;
    private final float m_innerBarHeight, m_innerBarMaxWidth;

    private float m_innerBarDiffLeft, m_innerBarDiffWidth;
    private double m_innerBarDiffAlpha;
    private boolean m_showInnerBarDiff = false;
    private int m_blinkBarInterval;
    /**
     * Last health seen by onUpdate; any difference from the current value triggers the diff
     * segment.
     */
    private int m_oldHealth;

    private long m_blinkBarMillies;
    private boolean m_blinkBar = false;
    private boolean m_blinkBarShow = true;
    private int m_blinkBarAlpha = 0xff;
    /**
     * Limits the warning text to one per stretch of critical health; cleared once health is no
     * longer critical.
     */
    private boolean m_criticalHealthDetected = false;

    public HealthBar(final GameEngine gameEngine, final Player player) {
        m_player = player;
        m_oldHealth = m_player.getHealth();
        m_paintHeartFill = new Paint();
        m_paintHeartFill.setAntiAlias(true);
        m_paintHeartFill.setColor(Color.RED);
        m_paintHeartFill.setStyle(Paint.Style.FILL);

        m_paintOuterBar = new Paint();
        m_paintOuterBar.setAntiAlias(true);
        m_paintOuterBar.setColor(Color.WHITE);
        m_paintOuterBar.setStyle(Paint.Style.FILL);

        m_paintInnerBar = new Paint();
        m_paintInnerBar.setAntiAlias(true);
        m_paintInnerBar.setColor(Color.GREEN);
        m_paintInnerBar.setStyle(Paint.Style.FILL);

        m_paintHeartStroke = new Paint();
        m_paintHeartStroke.setAntiAlias(true);
        m_paintHeartStroke.setColor(Color.WHITE);
        m_paintHeartStroke.setStyle(Paint.Style.STROKE);
        m_paintHeartStroke.setStrokeWidth(5f);

        m_paintInnerBarDiff = new Paint();
        m_paintInnerBarDiff.setAntiAlias(true);
        m_paintInnerBarDiff.setStyle(Paint.Style.FILL);

        m_pixelFactorWidth = (float)gameEngine.pixelFactorScreenWidth;
        m_pixelFactorHeight = (float)gameEngine.pixelFactorScreenHeight;

        // Sizes are given in a reference layout and scaled by the pixel factors; with both factors
        // at 1 the heart is 170 by 90 at (0, 5).
        m_heartWidth = (float)(170.0 * m_pixelFactorWidth);
        m_heartHeight = (float)(90.0 * m_pixelFactorHeight);
        m_heartX = (float)(0.0 * m_pixelFactorWidth);
        m_heartY = (float)(5.0 * m_pixelFactorHeight);

        m_pathHeart = new Path();
        // The path starts at the dip in the top middle, a quarter of the height down, curves out
        // left and down to the bottom point, then mirrors back up the right side.
        m_pathHeart.moveTo(m_heartX + m_heartWidth / 2, m_heartY + m_heartHeight / 4);
        m_pathHeart.cubicTo(m_heartX + m_heartWidth / 5, m_heartY, m_heartX + m_heartWidth / 4, m_heartY + (m_heartHeight * 4) / 5, m_heartX + m_heartWidth / 2, m_heartY + m_heartHeight);
        m_pathHeart.cubicTo(m_heartX + (m_heartWidth * 3) / 4, m_heartY + (m_heartHeight * 4) / 5, m_heartX + (m_heartWidth * 4) / 5, m_heartY, m_heartX + m_heartWidth / 2, m_heartY + m_heartHeight / 4);

        m_outerBarWidth = (float)(400.0 * m_pixelFactorWidth);
        m_outerBarHeight = (float)(50.0 * m_pixelFactorHeight);
        // The outer bar starts at the heart's horizontal middle, so the heart, drawn last, covers
        // its left end; with factors of 1 it spans x 85 to 485 and y 35 to 85.
        m_outerBarX = m_heartX + m_heartWidth / 2;
        m_outerBarY = (float)(35.0 * m_pixelFactorHeight);

        m_rectangleOuterBar = new RectF(m_outerBarX, m_outerBarY, m_outerBarX + m_outerBarWidth, m_outerBarY + m_outerBarHeight);

        // The inner bar starts two thirds of the way across the heart and is inset 3 pixels at
        // top, bottom and right; with factors of 1 that gives x 113.3, top 38, height 44 and a
        // width of at most 368.7.
        m_innerBarLeft = m_heartX + (m_heartWidth / 3) * 2;
        m_innerBarHeight = m_outerBarHeight - 6f;
        m_innerBarMaxWidth = m_outerBarX + m_outerBarWidth - 3f - m_innerBarLeft;
        m_innerBarTop = m_outerBarY + 3f;

        m_rectangleInnerBar = new RectF(m_innerBarLeft, m_innerBarTop, m_innerBarLeft + m_innerBarMaxWidth, m_innerBarTop + m_innerBarHeight);

        // Diff left and width are still 0 here, so this rectangle stays empty until onUpdate sets
        // them and onDraw copies them in.
        m_rectangleInnerBarDiff = new RectF(m_innerBarDiffLeft, m_innerBarTop, m_innerBarDiffLeft + m_innerBarDiffWidth, m_innerBarTop + m_innerBarHeight);
    }

    @Override
    public void onDraw(Canvas canvas, final ViewPort viewPort) {
        canvas.drawRoundRect(m_rectangleOuterBar, 10f, 10f, m_paintOuterBar);
        // Width is proportional to health: a maximum of 100, health of 50 and the 368.7 pixel
        // maximum above give a bar about 184 wide.
        final float thisHealthWidth = m_innerBarMaxWidth / m_player.getMaxHealth() * m_player.getHealth();
        m_rectangleInnerBar.right = m_innerBarLeft + thisHealthWidth;
        canvas.drawRoundRect(m_rectangleInnerBar, 10f, 10f, m_paintInnerBar);

        if (m_showInnerBarDiff) {
            // Alpha is reapplied at draw time because setColor in onUpdate also replaces the
            // paint's alpha.
            m_paintInnerBarDiff.setAlpha((int) m_innerBarDiffAlpha);
            m_rectangleInnerBarDiff.left = m_innerBarDiffLeft;
            m_rectangleInnerBarDiff.right = m_innerBarDiffLeft + m_innerBarDiffWidth;
            canvas.drawRoundRect(m_rectangleInnerBarDiff, 10f, 10f, m_paintInnerBarDiff);
        }
        canvas.drawPath(m_pathHeart, m_paintHeartFill);
        canvas.drawPath(m_pathHeart, m_paintHeartStroke);
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long msSinceLastFrame) {
        // Damaged
        if (m_player.getHealth() < m_oldHealth) {
            m_paintInnerBarDiff.setColor(Color.rgb(174, 0, 0));
            // On damage the segment starts where the new health ends and spans the lost health,
            // covering the part the green bar just gave up.
            m_innerBarDiffLeft = m_innerBarLeft + (m_innerBarMaxWidth / m_player.getMaxHealth() * m_player.getHealth());
            m_innerBarDiffWidth = m_innerBarMaxWidth / m_player.getMaxHealth() * (m_oldHealth - m_player.getHealth());
            m_showInnerBarDiff = true;
            m_oldHealth = m_player.getHealth();
            m_innerBarDiffAlpha = 0xff;
            m_paintInnerBarDiff.setAlpha((int)m_innerBarDiffAlpha);
        }
        // Healed
        else if (m_player.getHealth() > m_oldHealth) {
            m_paintInnerBarDiff.setColor(Color.rgb(0, 147, 0));
            // On healing the segment starts where the old health ended and spans the gained
            // health, drawing over the newly extended green bar.
            m_innerBarDiffLeft = m_innerBarLeft + (m_innerBarMaxWidth / m_player.getMaxHealth() * m_oldHealth);
            m_innerBarDiffWidth = m_innerBarMaxWidth / m_player.getMaxHealth() * (m_player.getHealth() - m_oldHealth);
            m_showInnerBarDiff = true;
            m_oldHealth = m_player.getHealth();
            m_innerBarDiffAlpha = 0xff;
        }

        // Check to turn off diff bar
        if (m_showInnerBarDiff) {
            // Fades by 0.5 per update, so a segment starting at 255 is hidden after 510 updates; a
            // new change during the fade replaces it and restarts at 255.
            m_innerBarDiffAlpha -= 0.5;
            if (m_innerBarDiffAlpha <= 0)
                m_showInnerBarDiff = false;
        }

        // Check player critical health status
        if (m_player.isHealthCritical()) {
            m_blinkBar = true;
            m_blinkBarInterval = 10;

            // Detect critical
            if (!m_criticalHealthDetected && !gameEngine.getPlayer().isDead) {
                // Only the first update of a critical stretch creates the warning text, and only
                // while the engine's player is alive.
                m_criticalHealthDetected = true;

                // Show critical text
                FloatableText floatableText = new FloatableText(gameEngine, 0, 0, 3 * 1000, 1000,
                                            gameEngine.getContext().getString(R.string.game_criticalhealth),
                                            ResourcesCompat.getColor(gameEngine.getContext().getResources(), R.color.colorGameTextDanger, null),
                                            -0.5f, 0, 0);

                // Resized before centering so center uses the size-50 measurements; the text lives
                // 3 seconds, holds full alpha for 1 second, then loses 0.5 alpha per update
                // without moving.
                floatableText.changeTextSize(gameEngine, 50);
                floatableText.center();
                floatableText.addToGameEngine(gameEngine, FloatableText.LAYER);
            }
        }
        else {
            m_blinkBar = false;
            m_criticalHealthDetected = false;
        }

        // Check blinking
        if (m_blinkBar) {
            // The counter resets to 0 instead of subtracting the interval, so there is at most one
            // step of 5 per update, even when a frame takes longer than the 10 ms interval.
            m_blinkBarMillies += msSinceLastFrame;
            // Test for interval
            if (m_blinkBarMillies >= m_blinkBarInterval) {
                m_blinkBarMillies = 0;

                // Blink show
                if (m_blinkBarShow) {
                    // From 255 with show set to true, the first step reaches 260, clamps to 255
                    // and switches to hiding; a full swing from 255 to 0 then takes 51 steps.
                    m_blinkBarAlpha += 5;
                    // Blink value complete
                    if (m_blinkBarAlpha >= 0xff) {
                        m_blinkBarShow = false;
                        m_blinkBarAlpha = 0xff;
                    }
                }
                // Blink hide
                else {
                    m_blinkBarAlpha -= 5;
                    // Blink value complete
                    if (m_blinkBarAlpha <= 0) {
                        m_blinkBarShow = true;
                        m_blinkBarAlpha = 0;
                    }
                }
                m_paintInnerBar.setAlpha(m_blinkBarAlpha);
            }
        }
        else {
            // Resetting show to false and alpha to 255 makes the next critical stretch start by
            // fading the bar down from full.
            m_blinkBarShow = false;
            m_blinkBarAlpha = 0xff;
            m_paintInnerBar.setAlpha(0xff);
        }
    }

    @Override
    public void childRemoved(GameObject child) {

    }

    @Override
    public void startGame() {

    }
}
