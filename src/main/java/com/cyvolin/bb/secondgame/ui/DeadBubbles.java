/*
 * Keeps a fixed pool of big Bubble objects placed just below the screen and hands them out in
 * random order without repeats. getAndRemoveBubble draws from a working copy of the pool and
 * refills that copy from the full pool when it is empty. The same Bubble instances therefore come
 * back in each round.
 */
package com.cyvolin.bb.secondgame.ui;

import com.cyvolin.bb.secondgame.Background.Bubble;
import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;

import java.util.ArrayList;
import java.util.Random;

public class DeadBubbles {
    private ArrayList<Bubble> m_listDeadBubblesPositions = new ArrayList<>();
    private ArrayList<Bubble> m_listRemainingDeadBubblesPositions = new ArrayList<>();
    private Random m_deadBubblesRandom = new Random();
    private double m_deadBubblesXPositionStep = 350;
    protected GameEngine m_gameEngine;

    public DeadBubbles(GameEngine gameEngine) {
        m_gameEngine = gameEngine;
        m_listDeadBubblesPositions = generateInitialDeadBubbles();
    }

    private ArrayList<Bubble> generateInitialDeadBubbles() {
        ArrayList<Bubble> positions = new ArrayList<>();
        Bubble sampleBubble = new Bubble(m_gameEngine, R.drawable.bubblebig, 1.0, true);
        int bubbleExtraDistance = sampleBubble.width;
        final int NUM_BUBBLES = 5;
        for (int i = 0; i < NUM_BUBBLES; i++) {
            // Each of the five passes adds one bubble per 350 step while x is below screen width
            // plus one bubble width; for example, width 1080 and a 100-wide bubble give x 0, 350,
            // 700, 1050, which makes 20 bubbles.
            for (double x = 0; x < m_gameEngine.screenWidth + bubbleExtraDistance; x += m_deadBubblesXPositionStep) {
                Bubble bubble = new Bubble(m_gameEngine, R.drawable.bubblebig, 1.0, true);
                // x is scaled by a random factor in [1, 1.1) and by the pixel factor, so the
                // bubble at x 0 stays at 0; y is one bubble height below the screen.
                bubble.setPosition((1 + m_deadBubblesRandom.nextDouble() / 10) * x * m_gameEngine.pixelFactorScreenWidth, m_gameEngine.screenHeight + bubble.height);
                positions.add(bubble);
            }
        }
        return positions;
    }

    public void reset() {
        m_listRemainingDeadBubblesPositions = new ArrayList<Bubble>(m_listDeadBubblesPositions);
    }

    private int getNextBubbleIndex() {
        int numRemaining = m_listRemainingDeadBubblesPositions.size();
        // nextInt throws when given 0, so the list must not be empty; getAndRemoveBubble makes
        // sure of this.
        return m_deadBubblesRandom.nextInt(numRemaining);
    }

    public float getRandomSize() {
        // Returns a value in (0.8, 1.0]: nextFloat 0 gives 1.0, and values near 1 give nearly 0.8.
        return (1.0f + m_deadBubblesRandom.nextFloat() * (0.8f - 1.0f));
    }

    public int getRandomSpeed() {
        int min = 200;
        int max = 400;
        // Speed is 200 to 399 and is returned negated.
        int speed = min + m_deadBubblesRandom.nextInt(max - min);
        return -speed;
    }

    public Bubble getAndRemoveBubble() {
        if (m_listRemainingDeadBubblesPositions.size() == 0) {
            reset();
        }
        int nextBubbleIndex = getNextBubbleIndex();

        Bubble bubble = m_listRemainingDeadBubblesPositions.get(nextBubbleIndex);
        m_listRemainingDeadBubblesPositions.remove(nextBubbleIndex);
        return bubble;
    }
}
