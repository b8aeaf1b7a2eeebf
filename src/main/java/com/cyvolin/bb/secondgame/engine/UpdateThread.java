/*
 * Drives the game update loop on its own thread, calling onUpdate with the milliseconds since the
 * previous update. GameEngine controls it through start, pauseGame, resumeGame and stopGame. A
 * pause parks the thread on the lock until resumeGame or stopGame notifies it.
 */
package com.cyvolin.bb.secondgame.engine;

import android.util.Log;

public class UpdateThread extends Thread {
    private GameEngine m_gameEngine;
    private volatile boolean m_isGameRunning;
    private volatile boolean m_isGamePaused;
    private Object m_lockObject = new Object();

    public UpdateThread(GameEngine gameEngine) {
        m_gameEngine = gameEngine;
    }

    @Override
    public void run() {
        long lastUpdateMillis = System.currentTimeMillis();
        while (m_isGameRunning) {
            long nowMillis = System.currentTimeMillis();
            long elapsedMillis = nowMillis - lastUpdateMillis;
            if (m_isGamePaused) {    // If game paused do nothing
                while (m_isGamePaused) {
                    try {
                        // Checked again under the lock, so a resume just before the wait is not
                        // missed.
                        synchronized (m_lockObject) {
                            if (m_isGamePaused) {
                                m_lockObject.wait();
                            }
                        }
                    } catch (InterruptedException e) {
                    }
                }
                // On resume, prevent time taken being counted as elapsed time
                lastUpdateMillis = System.currentTimeMillis();
                elapsedMillis = 0;
            }

            // There is no sleep: within the same millisecond the pass is skipped and the loop
            // spins, e.g. 1000→1000 does nothing, then 1003 gives 3.
            if (elapsedMillis != 0) {
                m_gameEngine.onUpdate(elapsedMillis);

                // nowMillis was read before the update, so time spent inside onUpdate counts
                // toward the next frame.
                lastUpdateMillis = nowMillis;
            }
        }
    }

    public void pauseGame() {
        Log.d("UpdateThread", "Thread pause");
        m_isGamePaused = true;
    }

    public void resumeGame() {
        Log.d("UpdateThread", "Thread resume");
        if (m_isGamePaused) {
            m_isGamePaused = false;
            synchronized (m_lockObject) {
                m_lockObject.notify();
            }
        }
    }

    @Override
    public void start() {
        Log.d("UpdateThread", "Thread start");
        m_isGameRunning = true;
        m_isGamePaused = false;
        super.start();
    }

    /**
     * The running flag is cleared before the wake-up, so a paused thread sees it and leaves the
     * loop.
     */
    public void stopGame() {
        Log.d("UpdateThread", "Thread stop");
        m_isGameRunning = false;
        resumeGame();
    }

    public boolean isGamePaused() {
        return m_isGamePaused;
    }

    public boolean isGameRunning() {
        return m_isGameRunning;
    }
}
