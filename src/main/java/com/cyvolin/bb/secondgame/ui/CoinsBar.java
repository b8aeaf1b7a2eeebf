/*
 * Draws the coin counter: a white rounded bar with a coin image over its left end and the level's
 * coin count as six-digit text. Every position and size is worked out once in the constructor from
 * the engine's pixel factors. onDraw only paints, and it reads the count from the shared LevelData
 * on each frame, so changes show at once.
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

public class CoinsBar extends GameObject {

    public static final int LAYER = 5;

    protected float m_pixelFactorWidth;
    protected float m_pixelFactorHeight;

    private final LevelData m_levelData;
    private final Paint m_paint;
    private final Bitmap m_bitmapCoin;
    private final float m_imageWidth;
    private final float m_imageX;
    private final float m_imageY;
    private final Matrix m_matrix;
    private final RectF m_rectangleOuterBar;
    private final float m_outerBarWidth;
    private final float m_outerBarHeight;
    private final float m_outerBarX;
    private final float m_outerBarY;
    private final float m_textX;
    private final float m_textY;

    public CoinsBar(GameEngine gameEngine, LevelData levelData) {
        m_pixelFactorWidth = (float) gameEngine.pixelFactorScreenWidth;
        m_pixelFactorHeight = (float) gameEngine.pixelFactorScreenHeight;

        m_levelData = levelData;

        m_paint = new Paint();
        m_paint.setAntiAlias(true);
        m_paint.setStyle(Paint.Style.FILL);

        Drawable drawableCoin = gameEngine.getContext().getResources().getDrawable(R.drawable.coinborder);
        m_bitmapCoin =  ((BitmapDrawable) drawableCoin).getBitmap();

        // Scaled coin width, used only to start the bar at the coin's horizontal centre.
        m_imageWidth = m_pixelFactorWidth * drawableCoin.getIntrinsicWidth();

        m_imageX = m_pixelFactorWidth * 600;
        m_imageY = m_pixelFactorHeight * 20;
        m_matrix = new Matrix();
        // Scale comes before translate, so the already scaled offset is not multiplied by the
        // bitmap scale again.
        m_matrix.postScale(m_pixelFactorWidth, m_pixelFactorHeight);
        m_matrix.postTranslate(m_imageX, m_imageY);

        m_outerBarWidth = m_pixelFactorWidth * 200;
        m_outerBarHeight = m_pixelFactorHeight * 50;
        // With factor 1 and a 100-pixel coin, the bar runs from x 650 to 850 and y 35 to 85, so
        // the coin covers its left end.
        m_outerBarX = m_imageX + m_imageWidth/2;
        m_outerBarY = m_pixelFactorHeight * 35;
        m_rectangleOuterBar = new RectF(m_outerBarX, m_outerBarY, m_outerBarX + m_outerBarWidth, m_outerBarY + m_outerBarHeight);

        m_paint.setTextSize(23 * (float) gameEngine.pixelFactorScreenWidth);
        m_paint.setTypeface(ResourcesCompat.getFont(gameEngine.getContext(), R.font.splatch));
        // Text starts a quarter of the way into the bar, with its baseline three quarters down; in
        // the example above that is x 700, y 72.5.
        m_textX = m_outerBarX + m_outerBarWidth / 4;
        m_textY = m_outerBarY + m_outerBarHeight / 4 * 3;
    }

    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort) {
        m_paint.setColor(Color.WHITE);
        // Drawn before the coin so the coin sits on top; the corner radius of 10 is not scaled.
        canvas.drawRoundRect(m_rectangleOuterBar, 10, 10, m_paint);
        canvas.drawBitmap(m_bitmapCoin, m_matrix, null);
        m_paint.setColor(Color.BLACK);
        // %06d pads with leading zeros, so 42 coins shows as 000042; a count of more than six
        // digits prints in full and takes more width.
        canvas.drawText(String.format("%06d", m_levelData.coins), m_textX, m_textY, m_paint);
    }

    @Override
    public void childRemoved(GameObject child) {

    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis) {
    }

    @Override
    public void startGame() {

    }

}
