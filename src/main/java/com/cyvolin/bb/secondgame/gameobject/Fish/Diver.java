/*
 * An animated diver sprite that trails bubbles and turns toward the direction it moves. On each
 * update it may add a random push once per second. It eases its rotation a hundredth of the way
 * toward the heading of its speed and flips the image when heading left. It also clamps to sea
 * level and removes itself once out of bounds. Adding and removing the diver starts and stops the
 * bubble emitter.
 */
package com.cyvolin.bb.secondgame.gameobject.Fish;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.Utilities;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;
import com.cyvolin.bb.secondgame.particlesystem.Particle;
import com.cyvolin.bb.secondgame.particlesystem.ParticleInitializer;
import com.cyvolin.bb.secondgame.particlesystem.ParticleSystem;
import com.cyvolin.bb.secondgame.vector.PVector;

import java.util.ArrayList;
import java.util.Random;

public class Diver extends Sprite {


    /**
     * Once this is set, onUpdate skips all movement and turning; reset clears it.
     */
    public boolean isDead = false;

    protected ArrayList<ReleaseListener> m_releaseListeners = new ArrayList<ReleaseListener>();

    private boolean m_moveRandom = false;
    private float m_randomSpeedFactor;
    /**
     * Milliseconds gathered toward the next random push; reset and moveRandom leave this value
     * unchanged.
     */
    private long m_oldForceMillies = 0;

    private final ParticleSystem m_particleSystemMoving;

    public Diver(GameEngine engine) {
        super(engine, R.drawable.diver0);
        setAnimation(engine, R.drawable.diver_animation);
        resumeAnimation();

        m_particleSystemMoving = new ParticleSystem(engine, 5, R.drawable.bubble, 2 , 0, 255).setInitialForce(-10, 10, -50, -60, 0, 0).setParticleTimeToLive(2000).setFadeOut(2000);
        m_particleSystemMoving.addInitializer(new ParticleInitializer() {
            @Override
            public void initParticle(Particle particle, Random a_random) {
                // Each bubble starts at the diver's centre at the moment it is emitted, wherever
                // the diver has moved by then.
                particle.setPosition(positionVector.x + m_halfImageWidth, positionVector.y + m_halfImageHeight);
            }
        });

        m_particleSystemMoving.addInitializer(new ParticleInitializer() {
            @Override
            public void initParticle(Particle particle, Random a_random) {
                // Bubbles are drawn at half size.
                particle.scale(0.5f, 0.5f);
            }
        });

    }


    /**
     * Returns the signed turn between two angles the shorter way round. From 350 to 10 the raw
     * difference is -340, plus 360 gives 20; from 10 to 350 the result is -20.
     */
    private double getRotationDif(double from, double to) {
        to = to - from;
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


    @Override
    public void reset() {
        super.reset();
        isDead = false;
        m_moveRandom = false;
    }

    @Override
    public void startGame() {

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


    @Override
    public void onUpdate(GameEngine engine, long elapsedMillis) {
        super.onUpdate(engine, elapsedMillis);

        if (isDead) {
            return;
        }

        if (m_moveRandom) {
            m_oldForceMillies += elapsedMillis;
            // Once more than 1000 ms have gathered, the counter restarts and a Gaussian push is
            // applied, with a spread of 100 times the speed factor.
            if (m_oldForceMillies > 1000) {
                m_oldForceMillies = 0;
                Random random = new Random();
                double x = random.nextGaussian() * m_randomSpeedFactor * 100;
                double y = random.nextGaussian() * m_randomSpeedFactor * 100;
                applyForce(new PVector(x, y));
            }
        }

        double targetRotation;
        if (speedVector.y == 0 && speedVector.x == 0) {
            targetRotation = 0;
        }
        else {
            // atan2 gives an angle from -180 to 180 degrees, and negatives are moved into 0 to
            // 360, so a speed of (0, -1) gives -90 and then 270.
            targetRotation = Math.toDegrees(Math.atan2(speedVector.y, speedVector.x));
            if (targetRotation < 0) {
                targetRotation = 360.0f + targetRotation;
            }
        }

        // Closes a hundredth of the remaining gap on each update, then wraps by 360. At 0 with a
        // target of 90, the rotation becomes 0.9.
        rotation = Utilities.modulo(rotation + (getRotationDif(rotation, targetRotation) / 100), 360.0f);
        // The image is flipped when the heading is strictly between 90 and 270 degrees.
        m_flipImageVertical = targetRotation > 90 && targetRotation < 270;


        // A y value smaller than seaLevelPositionAbsolute is set back to it.
        if (positionVector.y < engine.seaLevelPositionAbsolute) {
            setPosition(positionVector.x, engine.seaLevelPositionAbsolute);
        }

        // Removed when y leaves the range 0 to maxScreenHeight, or when the diver is more than its
        // width left of the view.
        if (positionVector.y < 0 || positionVector.y > engine.maxScreenHeight || positionVector.x < engine.viewPort.getCurrentViewRectangle().left - width) {
            removeFromGameEngine(engine);
        }
    }

    @Override
    public void removeFromGameEngine(GameEngine engine) {
        super.removeFromGameEngine(engine);
        m_particleSystemMoving.stop(engine);
    }

    @Override
    public void addToGameEngine(GameEngine engine, int layer) {
        super.addToGameEngine(engine, layer);
        m_particleSystemMoving.start(engine, positionVector.x + m_halfImageWidth, positionVector.y + m_halfImageHeight, 1000);
    }
}
