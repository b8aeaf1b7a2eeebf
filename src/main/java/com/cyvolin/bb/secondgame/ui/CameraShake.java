/*
 * Shakes the view for a set time by moving the canvas a random amount on every draw.
 * addToGameEngine starts the shake and resets its state. onUpdate adds up elapsed milliseconds
 * until the duration is reached, then marks it ended. onDraw saves the canvas once after the
 * start, translates it while the shake runs, and restores it once after the end. Removal from the
 * engine waits for that restore, so each save gets its matching restore.
 */
package com.cyvolin.bb.secondgame.ui;

import android.graphics.Canvas;
import android.util.Log;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.view.ViewPort;

import java.util.Random;

public class CameraShake extends GameObject {
    private boolean m_started = false;
    private boolean m_ended = false;
    private boolean m_canvasSaved = false;
    private boolean m_canvasRestored = false;
    private Random m_random = new Random();
    private long m_duration;
    private long m_time;
    private double m_amplitude;

    public CameraShake(long duration, double amplitude) {
        super();
        m_duration = duration;
        m_amplitude = amplitude;
    }

    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort) {
        if (m_started && !m_canvasSaved) {
            m_canvasSaved = true;
            canvas.save();
        }

        if (m_ended) {
            if (!m_canvasRestored) {
                m_canvasRestored = true;
                canvas.restore();
            }
            return;
        }

        // nextGaussian has mean 0 and standard deviation 1, so each axis moves by about the
        // amplitude; with amplitude 5, most offsets fall between -10 and 10 pixels.
        canvas.translate((float)(m_random.nextGaussian() * m_amplitude), (float)(m_random.nextGaussian() * m_amplitude));
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis) {
        if (m_ended) {
            if (m_canvasRestored) {
                removeFromGameEngine(gameEngine);
            }
            return;
        }
        m_time += elapsedMillis;
        // A duration of 0 or less ends the shake on the first update.
        if (m_time >= m_duration)
            m_ended = true;
    }

    @Override
    public void childRemoved(GameObject child) {

    }

    public void startGame() {

    }

    public void addToGameEngine(GameEngine gameEngine, int layer) {
        super.addToGameEngine(gameEngine, layer);
        Log.d("CameraShake","Started");
        m_started = true;
        m_canvasRestored = false;
        m_canvasSaved = false;
        m_ended = false;
        m_time = 0;
    }

    public void removeFromGameEngine(GameEngine gameEngine) {
        super.removeFromGameEngine(gameEngine);
        Log.d("CameraShake","Ended");
    }
}
