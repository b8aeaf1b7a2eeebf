/*
 * Floating text with a bitmap drawn to its right, faded with the same alpha as the text. The image
 * is scaled by the screen pixel factors, separated from the text by a fifth of its scaled width,
 * and shifted up so its vertical middle lines up with the text's.
 */
package com.cyvolin.bb.secondgame.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.view.ViewPort;

public class FloatableTextImage extends FloatableText {

    protected final int m_textImageSpace;
    protected final int m_imageHeight, m_imageWidth;
    protected final double m_pixelFactorScreenWidth, m_pixelFactorScreenHeight;
    protected Bitmap m_bitmap;
    private final Matrix m_matrix = new Matrix();
    private final Paint m_paint = new Paint();
    protected int m_imageOffsetY;

    public FloatableTextImage(final GameEngine gameEngine, double x, double y, long timeToLiveMillis, long alphaStartMillis, String text, int color, int drawableImage, float alphaModifier, double xModifier, double yModifier) {
        super(gameEngine, x, y, timeToLiveMillis, alphaStartMillis, text, color, alphaModifier, xModifier, yModifier);

        Drawable drawable = gameEngine.getContext().getResources().getDrawable(drawableImage);
        m_pixelFactorScreenWidth = gameEngine.pixelFactorScreenWidth;
        m_pixelFactorScreenHeight = gameEngine.pixelFactorScreenHeight;
        m_imageHeight = (int)(drawable.getIntrinsicHeight() * gameEngine.pixelFactorScreenHeight);
        m_imageWidth = (int)(drawable.getIntrinsicWidth() * gameEngine.pixelFactorScreenWidth);
        // The resource must be a BitmapDrawable, otherwise this cast throws.
        m_bitmap = ((BitmapDrawable)drawable).getBitmap();
        m_textImageSpace = m_imageWidth / 5;
        // The superclass constructor already ran the changeTextSize override while m_imageHeight
        // was still 0, so the offset is recomputed here with the real height; a 100 pixel image
        // and 60 pixel text give 20.
        m_imageOffsetY = (m_imageHeight - m_textHeight) / 2;
    }

    @Override
    public void changeTextSize(final GameEngine gameEngine, int textSize) {
        super.changeTextSize(gameEngine, textSize);
        m_imageOffsetY = (m_imageHeight - m_textHeight) / 2;
    }

    @Override
    public void onDraw(Canvas canvas, final ViewPort viewPort) {
        super.onDraw(canvas, viewPort);

        m_matrix.reset();
        m_matrix.postScale((float)m_pixelFactorScreenWidth, (float)m_pixelFactorScreenHeight);
        // The image's left edge follows the text's right edge plus the gap, and its top sits
        // m_imageOffsetY above the text top, so with the numbers above the image spans 20 pixels
        // above to 80 below the text top while the text covers 0 to 60.
        m_matrix.postTranslate((float)m_positionVector.x + m_textImageSpace + m_textWidth, (float)(m_positionVector.y - m_imageOffsetY));

        // Set alpha
        m_paint.setAlpha((int)m_alpha);

        // Draw
        canvas.drawBitmap(m_bitmap, m_matrix, m_paint);
    }
}
