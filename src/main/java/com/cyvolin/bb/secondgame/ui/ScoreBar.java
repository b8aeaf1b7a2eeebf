/*
 * Draws the heads-up score panel: a star image at a fixed scaled position, a white rounded bar
 * that starts behind the star's middle, and the level score as black zero-padded six-digit text.
 * The constructor fixes position, font and text size once. onDraw reads the score from the shared
 * LevelData on every frame, so score changes show up even though onUpdate does nothing.
 */
package com.cyvolin.bb.secondgame.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.data.LevelData;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.view.ViewPort;

public class ScoreBar extends GameObject {
    public final static int LAYER = 5;// Make same as ProgressBar
    protected float m_pixelFactorWidth;
    protected float m_pixelFactorHeight;

    // Pointer to scores
    private final LevelData    m_levelData;
    private final Paint        m_paint;
    private final Bitmap       m_bitmapStar;

     private final float        m_imageX, m_imageY, m_imageWidth, m_outerBarX, m_outerBarY,
            m_outerBarWidth, m_outerBarHeight, m_textX, m_textY;

    private final Matrix           m_matrix;
    private final RectF             m_rectangleOuterBar;

    public ScoreBar(GameEngine gameEngine, LevelData levelData) {

        m_pixelFactorWidth = (float) gameEngine.pixelFactorScreenWidth;
        m_pixelFactorHeight = (float) gameEngine.pixelFactorScreenHeight;

        m_levelData = levelData;

        // Initialize the paint object
        m_paint = new Paint();
        m_paint.setAntiAlias(true);
        m_paint.setStyle(Paint.Style.FILL);

        //Image of star
        Drawable drawableStar = gameEngine.getContext().getResources().getDrawable(R.drawable.starborder);
        m_bitmapStar = ((BitmapDrawable) drawableStar).getBitmap();
        m_imageWidth = m_pixelFactorWidth * drawableStar.getIntrinsicWidth();

        m_imageX = 950 * m_pixelFactorWidth;
        m_imageY = 20  * m_pixelFactorHeight;

        // Scale before translate, so the star is resized about the origin and then moved to its
        // screen position without the offset being scaled.
        m_matrix = new Matrix();
        m_matrix.postScale(m_pixelFactorWidth,m_pixelFactorHeight);
        m_matrix.postTranslate(m_imageX,m_imageY);

        m_outerBarWidth = 200  * m_pixelFactorWidth;
        m_outerBarHeight = 50   * m_pixelFactorHeight;
        m_outerBarX = m_imageX + m_imageWidth/2 ; // Bar starts behind the middle of the star icon
        m_outerBarY = 35   * m_pixelFactorHeight;

        m_rectangleOuterBar = new RectF(
                m_outerBarX,
                m_outerBarY,
                m_outerBarX + m_outerBarWidth,
                 m_outerBarY + m_outerBarHeight );


        // Text size scales only with the width factor, so its height does not follow the height
        // factor.
        m_paint.setTextSize(23 * (float) gameEngine.pixelFactorScreenWidth);
        m_paint.setTypeface(ResourcesCompat.getFont( gameEngine.getContext(), R.font.splatch));
        // Text starts a quarter of the way into the bar, with its baseline three quarters down. At
        // factor 1 the baseline is 35 + 37.5 = 72.5.
        m_textX = m_outerBarX + m_outerBarWidth / 4 ;
        m_textY = m_outerBarY + m_outerBarHeight /4 * 3;

    }
    public void startGame() {

    }

    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort) {
        // A single paint is shared by the bar and the text, so its colour is reset each frame.
        // Drawing order is bar, then star over the bar's left end, then text on top.
        m_paint.setColor(Color.WHITE);
        canvas.drawRoundRect( m_rectangleOuterBar, 10, 10, m_paint );
        canvas.drawBitmap( m_bitmapStar , m_matrix , null );
        m_paint.setColor(Color.BLACK);
        // The %06d format pads with zeros to six digits, so a score of 42 shows as "000042".
        // Longer values print in full.
        canvas.drawText(String.format("%06d", m_levelData.score),
                m_textX, m_textY, m_paint);

    }

    public void onUpdate(GameEngine gameEngine, long timeDelta) {
    }

    public void childRemoved(GameObject child) {
    }

}
