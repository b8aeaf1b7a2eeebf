package com.cyvolin.bb.secondgame.particlesystem;

import android.graphics.Canvas;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.vector.PVector;
import com.cyvolin.bb.secondgame.view.ViewPort;

import java.util.ArrayList;
import java.util.Random;

/**
 * Emits pooled particles, either in bursts (oneShot, oneShotCircle) or one every interval between
 * start and stop. The system itself is a game object only while started: it needs the engine's
 * updates to time the emissions. Particles are created when first needed, at most maxParticles of
 * them, and reused after they are removed.
 */
public class ParticleSystem extends GameObject {

    private final GameEngine m_gameEngine;
    private final int m_maxParticles;
    private final int m_drawable;
    // Layer the particles are added to; the running emitter uses it too
    private final int m_particleLayer;
    // 0 for no animation
    private final int m_animationDrawable;
    private final float m_alpha;
    private final Random m_random = new Random();
    // Particles in the engine, and particles ready for reuse
    private final ArrayList<Particle> m_activeParticles = new ArrayList<>();
    private final ArrayList<Particle> m_freeParticles = new ArrayList<>();
    private final ArrayList<ParticleModifier> m_modifiers = new ArrayList<>();
    private final ArrayList<ParticleInitializer> m_initializers = new ArrayList<>();
    // Ranges of the force and rotation force given to every new particle
    private double m_minForceX = 0.0d;
    private double m_maxForceX = 0.0d;
    private double m_minForceY = 0.0d;
    private double m_maxForceY = 0.0d;
    private double m_minRotationForce = 0.0d;
    private double m_maxRotationForce = 0.0d;
    // Continuous downward force, 0 for none
    private double m_gravity = 0.0d;
    // Reused for the initial force; applyForce copies its values
    private final PVector m_force = new PVector(0.0d, 0.0d);
    // Lifetime in ms, 0 means until removed
    private long m_timeToLive = 0;
    private long m_fadeOut = 0;
    // Particles lower on screen than its y are removed, null for no such limit
    private PVector m_minimumRemovePosition = null;
    // Parent of every particle, notified when one is removed
    private GameObject m_particleParent = null;
    // Emitter position used by start()
    private double m_positionX = 0.0d;
    private double m_positionY = 0.0d;
    private boolean m_running = false;
    private long m_emitInterval = 0;
    private long m_emitElapsed = 0;
    // Set while clearParticles runs, because a removal can call back into it through the parent
    private boolean m_clearing = false;

    /**
     * animationDrawable 0 means the particles are not animated. alpha is the particles' starting
     * alpha, 0 to 255.
     */
    public ParticleSystem(GameEngine gameEngine, int maxParticles, int drawable, int layer, int animationDrawable, float alpha) {
        m_gameEngine = gameEngine;
        m_maxParticles = maxParticles;
        m_drawable = drawable;
        m_particleLayer = layer;
        m_animationDrawable = animationDrawable;
        m_alpha = alpha;
    }

    /**
     * Every particle gets a force drawn from [minForceX, maxForceX] and [minForceY, maxForceY]
     * and a rotation force from [minRotation, maxRotation]. A min above its max works too.
     */
    public ParticleSystem setInitialForce(double minForceX, double maxForceX, double minForceY, double maxForceY, double minRotation, double maxRotation) {
        m_minForceX = minForceX;
        m_maxForceX = maxForceX;
        m_minForceY = minForceY;
        m_maxForceY = maxForceY;
        m_minRotationForce = minRotation;
        m_maxRotationForce = maxRotation;
        return this;
    }

    // As setInitialForce, plus a continuous downward force that bends the particles' paths
    public ParticleSystem setInitialForceGravity(double minForceX, double maxForceX, double minForceY, double maxForceY, double minRotation, double maxRotation, double gravity) {
        setInitialForce(minForceX, maxForceX, minForceY, maxForceY, minRotation, maxRotation);
        m_gravity = gravity;
        return this;
    }

    // Lifetime in ms; 0 lets particles live until something removes them
    public ParticleSystem setParticleTimeToLive(long timeToLive) {
        m_timeToLive = timeToLive;
        return this;
    }

    // The particles fade to transparent over the last fadeOut ms of their lifetime
    public ParticleSystem setFadeOut(long fadeOut) {
        m_fadeOut = fadeOut;
        return this;
    }

    // Particles whose y grows past position.y (below it on screen) are removed
    public ParticleSystem setMinimumRemovePositionY(PVector position) {
        m_minimumRemovePosition = position;
        return this;
    }

    // Applied to every live particle on each of its updates, in the order added
    public void addModifier(ParticleModifier modifier) {
        m_modifiers.add(modifier);
    }

    // Applied to every emitted particle after the system's own set-up, in the order added
    public void addInitializer(ParticleInitializer initializer) {
        m_initializers.add(initializer);
    }

    /**
     * Makes parent the parent of every particle, so each removal calls parent.childRemoved. The
     * system itself keeps no parent, so start and stop never notify it.
     */
    @Override
    public void setParent(GameObject parent) {
        m_particleParent = parent;
        for (int i = 0; i < m_activeParticles.size(); i++) {
            m_activeParticles.get(i).setParent(parent);
        }
    }

    // Emitter position for start(); later emissions use the new position
    public void setPosition(double x, double y) {
        m_positionX = x;
        m_positionY = y;
    }

    /**
     * Emits count particles at once, spread evenly over a spreadWidth by spreadHeight area centred
     * on x, y. Stops early when maxParticles are live.
     */
    public void oneShot(GameEngine gameEngine, double x, double y, int count, double spreadWidth, double spreadHeight) {
        for (int i = 0; i < count; i++) {
            double particleX = x + (m_random.nextDouble() - 0.5d) * spreadWidth;
            double particleY = y + (m_random.nextDouble() - 0.5d) * spreadHeight;
            if (!emitParticle(gameEngine, particleX, particleY)) {
                return;
            }
        }
    }

    /**
     * Emits count particles at once, spread evenly over the disc of the given radius around x, y.
     * Stops early when maxParticles are live.
     */
    public void oneShotCircle(GameEngine gameEngine, double x, double y, double radius, int count) {
        for (int i = 0; i < count; i++) {
            double angle = m_random.nextDouble() * 2.0d * Math.PI;
            // The square root keeps the density even; without it particles crowd the centre
            double distance = radius * Math.sqrt(m_random.nextDouble());
            if (!emitParticle(gameEngine, x + distance * Math.cos(angle), y + distance * Math.sin(angle))) {
                return;
            }
        }
    }

    /**
     * Emits one particle every intervalMillis at the emitter position until stop. The first one
     * comes after one interval. A call while running changes nothing, so it may be called on
     * every frame.
     */
    public void start(GameEngine gameEngine, double x, double y, long intervalMillis) {
        if (m_running) {
            return;
        }
        setPosition(x, y);
        m_emitInterval = intervalMillis;
        m_emitElapsed = 0;
        m_running = true;
        addToGameEngine(gameEngine, m_particleLayer);
    }

    // Ends the emissions of start(); live particles finish their lives. Does nothing when stopped.
    public void stop(GameEngine gameEngine) {
        if (!m_running) {
            return;
        }
        m_running = false;
        removeFromGameEngine(gameEngine);
    }

    /**
     * Removes every live particle at once. Each removal still notifies the parent; a call made
     * from within that notification returns at once, since this loop removes the rest.
     */
    public void clearParticles() {
        if (m_clearing || m_activeParticles.isEmpty()) {
            return;
        }
        m_clearing = true;
        try {
            // Each removal takes the particle out of m_activeParticles, so loop over a copy
            Particle[] particles = m_activeParticles.toArray(new Particle[0]);
            for (Particle particle : particles) {
                // A particle already being removed frees itself when its removal completes
                if (particle.isAlive()) {
                    particle.removeFromGameEngine(m_gameEngine);
                }
            }
        }
        finally {
            m_clearing = false;
        }
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis) {
        if (!m_running) {
            return;
        }
        // Without a positive interval one particle is emitted per update
        if (m_emitInterval <= 0) {
            emitParticle(gameEngine, m_positionX, m_positionY);
            return;
        }
        // A long frame emits as many particles as intervals have passed, the rest carries over
        m_emitElapsed += elapsedMillis;
        while (m_emitElapsed >= m_emitInterval) {
            m_emitElapsed -= m_emitInterval;
            emitParticle(gameEngine, m_positionX, m_positionY);
        }
    }

    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort) {
        // The particles draw themselves
    }

    @Override
    public void startGame() {

    }

    @Override
    public void childRemoved(GameObject child) {
        // The particles report to m_particleParent, not to the system
    }

    // Called by each live particle on each of its updates; stops when a modifier removes it
    void applyModifiers(Particle particle, long elapsedMillis) {
        for (int i = 0; i < m_modifiers.size(); i++) {
            m_modifiers.get(i).apply(particle, elapsedMillis);
            if (!particle.isAlive()) {
                return;
            }
        }
    }

    // Called by a particle once its removal is complete; it becomes free for reuse
    void particleRemoved(Particle particle) {
        if (m_activeParticles.remove(particle)) {
            m_freeParticles.add(particle);
        }
    }

    /**
     * Sets up one particle at x, y and adds it to the engine. Returns false when maxParticles are
     * live already.
     */
    private boolean emitParticle(GameEngine gameEngine, double x, double y) {
        Particle particle = obtainParticle(gameEngine);
        if (particle == null) {
            return false;
        }
        particle.reset();
        particle.setPosition(x, y);
        m_force.x = randomBetween(m_minForceX, m_maxForceX);
        m_force.y = randomBetween(m_minForceY, m_maxForceY);
        particle.applyForce(m_force);
        particle.applyRotationForce(randomBetween(m_minRotationForce, m_maxRotationForce));
        if (m_gravity != 0) {
            m_force.x = 0.0d;
            m_force.y = m_gravity;
            particle.applyContinuousForce(m_force);
        }
        particle.setParent(m_particleParent);
        particle.activate(m_timeToLive, m_fadeOut, m_minimumRemovePosition);
        for (int i = 0; i < m_initializers.size(); i++) {
            m_initializers.get(i).initParticle(particle, m_random);
        }
        m_activeParticles.add(particle);
        particle.addToGameEngine(gameEngine, m_particleLayer);
        return true;
    }

    // A free particle, a new one while fewer than maxParticles exist, or null
    private Particle obtainParticle(GameEngine gameEngine) {
        if (!m_freeParticles.isEmpty()) {
            return m_freeParticles.remove(m_freeParticles.size() - 1);
        }
        if (m_activeParticles.size() < m_maxParticles) {
            return new Particle(this, gameEngine, m_drawable, m_animationDrawable, m_alpha);
        }
        return null;
    }

    // Uniform in [min, max]; with min above max the range is simply reversed
    private double randomBetween(double min, double max) {
        return min + m_random.nextDouble() * (max - min);
    }
}
