/*
 * Draws a fixed heads-up progress bar: a white rounded outer bar, a yellow inner bar whose width
 * tracks how far the player has gone in the level, and a finish-line image at its end. The
 * constructor works out all the pixel geometry once by scaling design-space numbers with the
 * engine's screen pixel factors. Each frame, onUpdate recomputes the fill width, and onDraw writes
 * it into the inner rectangle's right edge before drawing. LAYER is kept equal to ScoreBar's so
 * both heads-up elements draw in the same layer.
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

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Fish.Player;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.view.ViewPort;

public class ProgressBar extends GameObject {
    public final static int LAYER = 5;// Make same as ScoreBar
    private final Bitmap m_bitmapFinish;
    private final Paint m_paintOuterBar,m_paintInnerBar, m_paintInnerBarDiff;
    private final Player m_player;

    // Important pixel sizes
    private final float m_imageX, m_imageY, m_imageWidth, m_outerBarX, m_outerBarY,m_outerBarWidth, m_outerBarHeight;
    private final float m_innerBarTop, m_innerBarLeft,m_innerBarMaxWidth,m_innerBarHeight;
    private final RectF m_rectangleOuterBar,m_rectangleInnerBar;
    private final Matrix m_matrix;

    /**
     * Current fill width in pixels. onUpdate writes it and onDraw reads it, so it stays 0 and
     * draws an empty fill until the first onUpdate.
     */
    private float m_innerBarWidth;

    protected float m_pixelFactorWidth;
    protected float m_pixelFactorHeight;

    public ProgressBar(GameEngine gameEngine, Player player) {
        m_player = player;
        m_paintOuterBar = new Paint();
        m_paintOuterBar.setAntiAlias(true);
        m_paintOuterBar.setColor(Color.WHITE);
        m_paintOuterBar.setStyle(Paint.Style.FILL);

        m_paintInnerBar = new Paint();
        m_paintInnerBar.setAntiAlias(true);
        m_paintInnerBar.setColor(Color.rgb(255,204,0));
        m_paintInnerBar.setStyle(Paint.Style.FILL);

        m_paintInnerBarDiff = new Paint();
        m_paintInnerBarDiff.setAntiAlias(true);
        m_paintInnerBarDiff.setStyle(Paint.Style.FILL);

        m_pixelFactorWidth = (float) gameEngine.pixelFactorScreenWidth;
        m_pixelFactorHeight = (float) gameEngine.pixelFactorScreenHeight;

        //Image of finish line
        Drawable drawableFinish = gameEngine.getContext().getResources().getDrawable(R.drawable.finish);
        // The cast requires the finish drawable to be a BitmapDrawable; any other drawable type
        // throws ClassCastException here.
        m_bitmapFinish = ((BitmapDrawable) drawableFinish).getBitmap();
        // Scaled width of the finish image. The outer bar is widened by a quarter of it so the
        // white background reaches under the image.
        m_imageWidth = m_pixelFactorWidth * drawableFinish.getIntrinsicWidth();

            // Outer Bar
        m_outerBarWidth = 200 * m_pixelFactorWidth;
        m_outerBarHeight = 50   * m_pixelFactorHeight;
        // Design coordinates are multiplied by the pixel factor, so a width factor of 0.5 places
        // the bar at x = 650 and makes it 100 wide.
        m_outerBarX = 1300 * m_pixelFactorWidth;
        m_outerBarY = 35   * m_pixelFactorHeight;

        // The right edge goes past the nominal outer width by imageWidth / 4, which leaves room
        // for the finish image to overlap the bar.
        m_rectangleOuterBar = new RectF(
                m_outerBarX,
                m_outerBarY,
                m_outerBarX + m_outerBarWidth + m_imageWidth / 4,
                m_outerBarY + m_outerBarHeight );

        // Inner bar
        float borderWidth     = 3;
        m_innerBarLeft      = m_outerBarX + borderWidth;
        m_innerBarHeight    = m_outerBarHeight - 2 * borderWidth;
        // Since innerBarLeft is outerBarX + border, this reduces to outerBarWidth - 2 * border. At
        // factor 1 that is 200 - 6 = 194.
        m_innerBarMaxWidth  = m_outerBarWidth + m_outerBarX - borderWidth - m_innerBarLeft ;
        m_innerBarTop       = m_outerBarY + borderWidth;

        m_rectangleInnerBar = new RectF(
                m_innerBarLeft,
                m_innerBarTop ,
                m_innerBarLeft + m_innerBarMaxWidth,
                m_innerBarTop + m_innerBarHeight );

        //Image of finish line
        m_imageX = m_outerBarX + m_innerBarMaxWidth;
        m_imageY = 20 * m_pixelFactorHeight;

        m_matrix = new Matrix();
        // Scaling comes before translation, so only the bitmap is scaled and the offset stays in
        // screen pixels. In the reverse order the translation would be scaled too.
        m_matrix.postScale( m_pixelFactorWidth,  m_pixelFactorHeight);
        m_matrix.postTranslate(m_imageX,m_imageY);


    }
    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort) {
        canvas.drawRoundRect(m_rectangleOuterBar,10,10,m_paintOuterBar);

        // Only the right edge moves. Left, top and bottom keep their constructor values, so the
        // fill grows from the left.
        m_rectangleInnerBar.right = m_innerBarLeft + m_innerBarWidth;

        canvas.drawRoundRect(m_rectangleInnerBar,10,10,m_paintInnerBar);
        canvas.drawBitmap(m_bitmapFinish, m_matrix, null);
    }

    @Override
    public void startGame() {

    }

    @Override
    public void onUpdate(GameEngine gameEngine, long timeDelta) {
        // The fill is a linear share of the maximum width. With maxWidth 194, a max distance of
        // 1000 and a player distance of 500, the width is 97.
        m_innerBarWidth = m_innerBarMaxWidth /
                gameEngine.getGameController().getMaxDistance() *
                m_player.levelData.distance;
    }
    public void childRemoved(GameObject child) {
    }

}
