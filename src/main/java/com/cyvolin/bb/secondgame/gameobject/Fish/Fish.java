/*
 * Base class for fish sprites. A fish may get a random push once per second. It eases its rotation
 * toward the heading of its speed and mirrors both its image and its collision shapes when heading
 * left. All of this stops once isDead is set. Subclasses supply the drawable and handle bounds.
 */
package com.cyvolin.bb.secondgame.gameobject.Fish;

import com.cyvolin.bb.secondgame.Utilities;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;
import com.cyvolin.bb.secondgame.vector.PVector;

import java.util.ArrayList;
import java.util.Random;

public abstract class Fish extends Sprite {


    public boolean isDead = false;

    protected ArrayList<ReleaseListener> m_releaseListeners = new ArrayList<ReleaseListener>();

    private boolean m_moveRandom = false;
    private float m_randomSpeedFactor;
    /**
     * Milliseconds gathered toward the next random push; reset and moveRandom leave this value
     * unchanged.
     */
    private long m_oldForceMillies = 0;

    public Fish(GameEngine engine, int resource) {
        super(engine, resource);
    }

    @Override
    public void onUpdate(GameEngine engine, long elapsedMillis) {
        super.onUpdate(engine, elapsedMillis);

        if (isDead) {
            return;
        }

        if (m_moveRandom) {
            m_oldForceMillies += elapsedMillis;
            // Past 1000 ms the counter restarts and a Gaussian push is applied, with a spread of
            // 100 times the speed factor.
            if (m_oldForceMillies > 1000) {
                m_oldForceMillies = 0;
                Random random = new Random();
                double x = random.nextGaussian() * m_randomSpeedFactor * 100;
                double y = random.nextGaussian() * m_randomSpeedFactor * 100;
                applyForce(new PVector(x, y));
            }
        }

        double targetRotation;
        // With no speed the target is 0, so a resting fish slowly turns back toward 0 degrees.
        if (speedVector.y == 0 && speedVector.x == 0) {
            targetRotation = 0;
        }
        else {
            targetRotation = Math.toDegrees(Math.atan2(speedVector.y, speedVector.x));
            if (targetRotation < 0) {
                targetRotation = 360.0f + targetRotation;
            }
        }

        // Closes a hundredth of the shortest gap on each update: rotation 350 with a target of 10
        // has a gap of 20, so the rotation becomes 350.2.
        rotation = Utilities.modulo(rotation + (getRotationDif(rotation, targetRotation) / 100), 360.0f);
        m_flipImageVertical = targetRotation > 90 && targetRotation < 270;
        // The collision shapes follow the flip so that hits match the mirrored image.
        m_collisionShapes.setYInverted(m_flipImageVertical);
    }

    private double getRotationDif(double from, double to) {
        to = to - from;
        // For example, from 10 to 200 the difference is 190, which is over 180, so -170 is
        // returned.
        if (Math.abs(to) > 180) { // use shortest Path
            if (to < 0) {
                to += 360.0f;
            }
            else {
                to -= 360.0f;
            }
        }
        return to;
    }


    public void reset() {
        super.reset();
        isDead = false;
        m_moveRandom = false;

    }

    @Override
    public void childRemoved(GameObject child) {
        // Removing any child drops every release listener.
        m_releaseListeners.clear();
    }

    public void addReleaseListener(ReleaseListener listener) {
        m_releaseListeners.add(listener);
    }


    public void removeReleaseListener(ReleaseListener listener) {
        m_releaseListeners.remove(listener);
    }

    public void moveRandom(float randomSpeedFactor) {
        m_moveRandom = true;
        m_randomSpeedFactor = randomSpeedFactor;
    }
}
