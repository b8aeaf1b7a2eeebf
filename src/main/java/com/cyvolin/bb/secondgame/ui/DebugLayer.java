/*
 * Debug overlay that measures draw and update rates and shows them alongside a snapshot of the
 * player and the engine's object count. onUpdate times its own calls and copies the player's
 * values and the object count. onDraw times its own calls and paints every value as red text. Both
 * rates come from wall-clock gaps between consecutive calls, not from the engine's elapsed time.
 */
package com.cyvolin.bb.secondgame.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Fish.Player;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.view.ViewPort;

public class DebugLayer extends GameObject {

    public static final int LAYER = 5;

    private long m_lastDrawMillies;
    private long m_lastUpdateMillies;
    private Paint m_paint;
    private long m_fpsDrawTotal;
    private long m_fpsDraw;
    private long m_fpsminDraw = Long.MAX_VALUE;
    private long m_fpsmaxDraw;
    private int m_countFrames = 0;
    private long m_fpsDrawAverage = 0;
    private int m_numGameObjects = 0;
    private int m_countFramesUpdate = 0;
    private long m_fpsUpdateTotal;
    private long m_fpsUpdateAverage = 0;
    private long m_fpsUpdate;
    private double m_positionX;
    private double m_positionY;
    private double m_speedX;
    private double m_speedY;
    private double m_rotation;
    private double m_mass;

    public DebugLayer(GameEngine gameEngine) {
        m_paint = new Paint();
        m_paint.setColor(Color.RED);
        m_paint.setTextSize(30 * (float) gameEngine.pixelFactorScreenWidth);
    }

    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort) {
        long currentTickMillies = System.currentTimeMillis();
        // m_lastDrawMillies starts at 0, so the first gap is huge and that frame's rate comes out
        // as 0.
        long elapsedMillis = currentTickMillies - m_lastDrawMillies;
        if (elapsedMillis >= 1) {
            // Integer division: a 16 ms gap gives 62. When two draws fall in the same millisecond,
            // the previous rate is kept and counted again.
            m_fpsDraw = 1000 / elapsedMillis;
            if (m_fpsDraw > 0) {
                // A rate of 0 (a gap of more than a second) is left out of the minimum, so the
                // first frame does not fix it at 0.
                m_fpsminDraw = Math.min(m_fpsminDraw, m_fpsDraw);
            }
            m_fpsmaxDraw = Math.max(m_fpsmaxDraw, m_fpsDraw);
        }
        m_lastDrawMillies = currentTickMillies;
        m_fpsDrawTotal += m_fpsDraw;
        m_countFrames++;
        if (m_countFrames >= 10) {
            // The shown average changes only every 10 frames and is the plain mean of the last 10
            // samples: nine at 60 and one at 30 give 57.
            m_fpsDrawAverage = m_fpsDrawTotal / 10;
            m_fpsDrawTotal = 0;
            m_countFrames = 0;
        }

        // Positions are fixed pixel values and are not multiplied by the pixel factor that sizes
        // the text.
        canvas.drawText("FPS=" + (int) m_fpsDrawAverage, 100, 150, m_paint);
        canvas.drawText("FPSMin=" + (int) m_fpsminDraw, 100, 180, m_paint);
        canvas.drawText("FPSMax=" + (int) m_fpsmaxDraw, 100, 210, m_paint);
        canvas.drawText("FPSUpdate=" + (int) m_fpsUpdateAverage, 100, 240, m_paint);
        canvas.drawText("Player position x=" + (int) m_positionX, 100, 270, m_paint);
        canvas.drawText("Player position y=" + (int) m_positionY, 100, 300, m_paint);
        canvas.drawText("Player speed x=" + (int) m_speedX, 100, 330, m_paint);
        canvas.drawText("Player speed y=" + (int) m_speedY, 100, 360, m_paint);
        canvas.drawText("Player rotation=" + (int) m_rotation, 100, 390, m_paint);
        // String.format uses the default locale, so the decimal separator may be a comma.
        canvas.drawText("Player mass=" + String.format("%.2f", m_mass), 100, 420, m_paint);
        canvas.drawText("Number of game objects=" + m_numGameObjects, 100, 450, m_paint);
    }

    @Override
    public void childRemoved(GameObject child) {

    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis) {
        long currentTickMillies = System.currentTimeMillis();
        long elapsedMilliesUpdate = currentTickMillies - m_lastUpdateMillies;
        if (elapsedMilliesUpdate >= 1) {
            // Same integer rate as in onDraw, and the previous value is kept on a 0 ms gap.
            m_fpsUpdate = 1000 / elapsedMilliesUpdate;
        }
        m_lastUpdateMillies = currentTickMillies;
        m_fpsUpdateTotal += m_fpsUpdate;
        m_countFramesUpdate++;
        if (m_countFramesUpdate >= 10) {
            m_fpsUpdateAverage = m_fpsUpdateTotal / 10;
            m_fpsUpdateTotal = 0;
            m_countFramesUpdate = 0;
        }

        Player player = gameEngine.getPlayer();

        // With no player, the last values captured stay on screen.
        if (player != null) {
            m_positionX = player.positionVector.x;
            m_positionY = player.positionVector.y;
            m_speedX = player.getSpeedVector().x;
            m_speedY = player.getSpeedVector().y;
            m_rotation = player.getRotation();
            m_mass = player.getMass();
        }

        m_numGameObjects = gameEngine.getNumGameObjects();
    }

    @Override
    public void startGame() {

    }
}
