/*
 * Rocket sprite that flies toward a target set by arrive and, once it rises above that target's
 * height, bursts into a one-shot circle of particles and removes itself from the engine. The
 * constructor picks one of four matching rocket and particle image pairs at random and keeps that
 * pair's particle system for the burst. arrive must be called before the first update, because
 * onUpdate reads the stored target.
 */
package com.cyvolin.bb.secondgame.ui;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;
import com.cyvolin.bb.secondgame.particlesystem.ParticleSystem;
import com.cyvolin.bb.secondgame.vector.PVector;

import java.util.Random;

public class Fireworks extends Sprite {

    public static final int LAYER = 3;
    /**
     * Static, so every rocket draws from one shared random sequence.
     */
    private static Random m_random = new Random();
    private ParticleSystem m_particleSystemExplode;
    private PVector m_target;

    public Fireworks(final GameEngine gameEngine) {
        super(gameEngine, R.drawable.fireworksrocket0);
        m_particleSystemExplode = new ParticleSystem(gameEngine, 50, R.drawable.fireworkparticle0, 3, 0, 0xff)
            .setParticleTimeToLive(750)
            .setFadeOut(500);
        // nextInt(4) yields 0 to 3; case 0 keeps the rocket0 image and particle0 system built
        // above, and the other cases replace both with the matching numbered pair.
        switch (m_random.nextInt(4)) {
            case 0:
                break;
            case 1:
                changeDrawable(gameEngine, R.drawable.fireworksrocket1);
                m_particleSystemExplode = new ParticleSystem(gameEngine, 50, R.drawable.fireworkparticle1, 3, 0, 0xff)
                        .setParticleTimeToLive(750)
                        .setFadeOut(500);
                break;
            case 2:
                changeDrawable(gameEngine, R.drawable.fireworksrocket2);
                m_particleSystemExplode = new ParticleSystem(gameEngine, 50, R.drawable.fireworkparticle2, 3, 0, 0xff)
                        .setParticleTimeToLive(750)
                        .setFadeOut(500);
                break;
            case 3:
                changeDrawable(gameEngine, R.drawable.fireworksrocket3);
                m_particleSystemExplode = new ParticleSystem(gameEngine, 50, R.drawable.fireworkparticle3, 3, 0, 0xff)
                        .setParticleTimeToLive(750)
                        .setFadeOut(500);
                break;
        }
    }

    @Override
    public void arrive(PVector target, double durationSeconds) {
        m_target = target;
        super.arrive(target, durationSeconds);
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long msSinceLastFrame) {
        super.onUpdate(gameEngine, msSinceLastFrame);

        // Smaller y is higher on screen, so this triggers once the rocket's top edge has climbed
        // above the target's y.
        if (positionVector.y < m_target.y) {
            explode(gameEngine, 1, 1);
        }
    }

    public void explode(GameEngine gameEngine, double velocityX, double velocityY) {
        // Each axis gets the pair (v - 2, v); the call from onUpdate with 1 and 1 gives -1 and 1
        // on both axes.
        m_particleSystemExplode.setInitialForce(velocityX-2, velocityX, velocityY-2, velocityY, 0, 0);
        // Particles start from the sprite's centre, found by adding half the width and height to
        // its top-left position.
        m_particleSystemExplode.oneShotCircle(gameEngine, positionVector.x + width / 2, positionVector.y + height / 2, 200, 50);
        removeFromGameEngine(gameEngine);
    }

    @Override
    public void childRemoved(GameObject child) {

    }

    @Override
    public void startGame() {

    }
}
