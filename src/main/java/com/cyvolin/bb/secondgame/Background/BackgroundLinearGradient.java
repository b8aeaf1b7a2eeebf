/*
 * Fills a rectangle with a vertical linear gradient whose shader is built once in the constructor,
 * and each draw shifts only the rectangle's top by the viewport's top.
 */
package com.cyvolin.bb.secondgame.Background;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.view.ViewPort;

public class BackgroundLinearGradient extends GameObject
{
    private int m_height;
    private int m_width;
    private int m_left;
    private int m_top;
    private int m_stopsColor[];
    private float m_stops[];

    private Paint m_paint = new Paint();
    private LinearGradient m_backgroundGradient;

    public BackgroundLinearGradient(int width, int height,int left, int top,  int stopsColor[],  float stops[])
    {
        m_height = height;
        m_width = width;
        m_left = left;
        m_top = top;
        m_stopsColor = stopsColor;
        m_stops = stops;
        // Shader runs from y 0 to height in canvas coordinates; CLAMP repeats the end colours
        // outside that span.
        m_backgroundGradient = new LinearGradient(0f, 0f, 0f, height, stopsColor, stops, Shader.TileMode.CLAMP);
        m_paint.setShader(m_backgroundGradient);
    }

    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort)
    {
        int top = viewPort.getCurrentViewRectangle().top;
        // Width and height are passed as right and bottom edges, and only the top is offset: with
        // view top 50 and m_top 0 the rect starts at -50.
        canvas.drawRect(m_left, m_top - top, m_width, m_height, m_paint);
    }

    @Override
    public void startGame() {}

    @Override
    public void onUpdate(GameEngine engine, long elapsedMillis) {}

    @Override
    public void childRemoved(GameObject gameObject) {}
}
