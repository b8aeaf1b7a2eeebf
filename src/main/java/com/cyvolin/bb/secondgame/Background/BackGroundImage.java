package com.cyvolin.bb.secondgame.Background;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.cyvolin.bb.secondgame.Utilities;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.view.ViewPort;

/**
 * A mountain range repeated side by side across the visible width, its bottom edge at a fixed game
 * y. The factor slows the scrolling: the range moves by the view's left edge divided by the
 * factor, so 1.0 moves with the world and 1.2 (the rear range) lags behind as if farther away.
 */
public class BackGroundImage extends GameObject {

    private final Bitmap m_bitmap;
    private final int m_imageWidth;
    private final int m_imageHeight;
    private final int m_bottomY;
    private final float m_factor;
    private final Rect m_sourceRect;
    private final Rect m_destinationRect = new Rect();
    private final Paint m_paint = new Paint();

    /**
     * The image size is the bitmap size times the screen pixel factors. _bottomY is in game
     * coordinates and _factor must be above 0.
     */
    public BackGroundImage(GameEngine _engine, BitmapDrawable _drawable, int _bottomY, float _factor) {
        m_bitmap = _drawable.getBitmap();
        m_imageWidth = (int) (m_bitmap.getWidth() * _engine.pixelFactorScreenWidth);
        m_imageHeight = (int) (m_bitmap.getHeight() * _engine.pixelFactorScreenHeight);
        m_bottomY = _bottomY;
        m_factor = _factor;
        m_sourceRect = new Rect(0, 0, m_bitmap.getWidth(), m_bitmap.getHeight());
        // Smooths the scaled bitmap
        m_paint.setFilterBitmap(true);
    }

    @Override
    public void onDraw(Canvas _canvas, ViewPort _viewPort) {
        // An empty image would never advance the loop below
        if (m_imageWidth <= 0 || m_imageHeight <= 0) {
            return;
        }

        Rect viewRect = _viewPort.getCurrentViewRectangle();
        // The bottom edge sits at m_bottomY, shifted by the view's top like the water gradient
        int top = m_bottomY - m_imageHeight - viewRect.top;
        // Nothing to draw while the range is completely above or below the view
        if (top >= _canvas.getHeight() || top + m_imageHeight <= 0) {
            return;
        }

        // How far the first copy sticks out left of the screen. For example, view left 600,
        // factor 1.2 and image width 400 give 500 % 400 = 100, so copies start at x = -100.
        int offset = (int) Utilities.modulo(viewRect.left / m_factor, m_imageWidth);
        for (int x = -offset; x < _canvas.getWidth(); x += m_imageWidth) {
            m_destinationRect.set(x, top, x + m_imageWidth, top + m_imageHeight);
            _canvas.drawBitmap(m_bitmap, m_sourceRect, m_destinationRect, m_paint);
        }
    }

    @Override
    public void onUpdate(GameEngine _engine, long _time) {
        // The position follows the view port at draw time, so there is nothing to update
    }

    @Override
    public void startGame() {

    }

    @Override
    public void childRemoved(GameObject _gameObject) {

    }
}
