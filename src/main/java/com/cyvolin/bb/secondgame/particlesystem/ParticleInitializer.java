package com.cyvolin.bb.secondgame.particlesystem;

import java.util.Random;

/**
 * Called once for every particle the system emits, after the system's own set-up (position,
 * initial force, gravity, parent) and before the particle joins the engine.
 */
public interface ParticleInitializer {
    void initParticle(Particle particle, Random random);
}
