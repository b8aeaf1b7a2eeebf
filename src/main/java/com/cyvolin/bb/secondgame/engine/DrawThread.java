package com.cyvolin.bb.secondgame.engine;

/**
 * Renders frames on its own thread until stopGame(); pauseGame() parks it on the lock until
 * resumeGame().
 */
public class DrawThread extends Thread {
    private GameEngine m_gameEngine;
    private volatile boolean m_isGameRunning;
    private volatile boolean m_isGamePaused;
    private Object m_lockObject = new Object();


    public DrawThread(GameEngine gameEngine) {
        m_gameEngine = gameEngine;
    }

    @Override
    public void run() {
        while (m_isGameRunning) {
            if (m_isGamePaused) {
                // The flag is re-checked after each wake-up, so an interrupt or stray wake-up does
                // not end the pause. It is checked again under the lock, so a resume between the
                // first check and the wait is not missed.
                while (m_isGamePaused) {
                    try {
                        synchronized (m_lockObject) {
                            if (m_isGamePaused) {
                                m_lockObject.wait();
                            }
                        }
                    } catch (InterruptedException e) {
                    }
                }
            }

            // A false result means nothing was drawn, so the thread sleeps 10 ms instead of
            // spinning.
            boolean hasDrawn = m_gameEngine.onDraw();

            if (!hasDrawn) {
                try {
                    Thread.sleep(10L);
                } catch (Exception e) {
                }
            }

        }
    }

    @Override
    public void start() {
        m_isGameRunning = true;
        m_isGamePaused = false;
        super.start();
    }

    public void stopGame() {
        m_isGameRunning = false;
        // A paused thread is woken so it can see that running is cleared and leave run().
        resumeGame();
    }

    public void pauseGame() {
        m_isGamePaused = true;
    }

    public void resumeGame() {
        if (m_isGamePaused) {
            m_isGamePaused = false;
            synchronized (m_lockObject) {
                m_lockObject.notify();
            }
        }

    }
}
