package com.cyvolin.bb.secondgame.particlesystem;

/**
 * Called on every update of every live particle, after its movement for that update. A modifier
 * may remove the particle from the engine.
 */
public interface ParticleModifier {
    void apply(Particle particle, long elapsedMillis);
}
