/*
 * Fills a rectangle with a vertical colour gradient that follows vertical scrolling. The bounds
 * and colour stops are fixed at construction. Each draw rebuilds the paint and shader from the
 * current view top, and updating does nothing.
 */
package com.cyvolin.bb.secondgame.Background;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.view.ViewPort;

public class BackgroundLinearGradientWater extends GameObject {
    private final int m_height;
    private final int m_width;
    private final int m_left;
    private final int m_top;
    private final int[] m_stopsColor;
    private final float[] m_stops;
    private LinearGradient m_backgroundGradient;

    private Paint m_paint = new Paint();

    public BackgroundLinearGradientWater(int _width, int _height, int _left, int _top, int[] _stopsColor, float[] _stops) {
        m_height = _height;
        m_width = _width;
        m_left = _left;
        m_top = _top;
        m_stopsColor = _stopsColor;
        m_stops = _stops;
    }

    @Override
    public void onDraw(Canvas _canvas, ViewPort _viewPort) {
        m_paint = new Paint();
        // The gradient runs straight down, since x stays 0, from the rectangle's top in screen
        // space to m_height. With CLAMP, pixels past either end take the end colours. For example,
        // m_top 500 with view top 200 starts the gradient at screen y 300.
        m_backgroundGradient = new LinearGradient(0, m_top-_viewPort.getCurrentViewRectangle().top, 0, m_height, m_stopsColor, m_stops, Shader.TileMode.CLAMP);
        m_paint.setShader(m_backgroundGradient);
        // drawRect takes right and bottom edges, so m_width and m_height act as the right and
        // bottom coordinates, not as sizes.
        _canvas.drawRect(m_left,m_top-_viewPort.getCurrentViewRectangle().top,m_width,m_height,m_paint);
    }

    @Override
    public void onUpdate(GameEngine _engine, long _time) {
    }

    @Override
    public void startGame() {

    }

    @Override
    public void childRemoved(GameObject _gameObject) {

    }
}
