/*
 * Darkens the whole canvas with a black rectangle whose alpha starts at full opacity. Updates
 * first count time until the given duration is passed, then lower the alpha each tick until it
 * reaches zero, after which the object removes itself from the engine.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Polution.Oil;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.view.ViewPort;

/**
 * Covers the screen in black to simulate a big oil spill. Slowly clears after the duration has passed.
 */
public class OilScreen extends GameObject {

    public static final int LAYER = 4;

    private long m_runningTime = 0;
    private long m_duration;
    private Paint m_paint;
    private float m_alpha = 255;    //maximum
    private float m_alphaChangePerMillie = 0.1f;

    public OilScreen(long a_duration) {
        m_duration = a_duration;

        m_paint = new Paint();
        m_paint.setColor(Color.BLACK);
    }

    @Override
    public void startGame() {

    }

    @Override
    public void onDraw(Canvas a_canvas, ViewPort a_viewPort) {

        m_paint.setAlpha((int) m_alpha);
        // Drawn in canvas coordinates from the origin, so the view port does not shift it.
        a_canvas.drawRect(0,0,a_canvas.getWidth(), a_canvas.getHeight(), m_paint);
    }

    @Override
    public void onUpdate(GameEngine a_gameEngine, long a_millis) {
        // The test is strictly greater. The tick that first pushes the running time past the
        // duration only adds time, and fading starts on the next tick.
        if(m_runningTime > m_duration){
            if((int)m_alpha <= 0){
                removeFromGameEngine(a_gameEngine);
            }
            else{
                // At 0.1 per millisecond, a full alpha of 255 fades out in about 2550 ms.
                m_alpha -= (m_alphaChangePerMillie * (float)a_millis);
            }
        }
        else {
            //wait until duration reached
            m_runningTime += a_millis;
        }
    }

    @Override
    public void childRemoved(GameObject a_child) {

    }
}
