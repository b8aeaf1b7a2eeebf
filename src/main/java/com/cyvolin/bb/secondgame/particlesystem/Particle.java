package com.cyvolin.bb.secondgame.particlesystem;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;
import com.cyvolin.bb.secondgame.vector.PVector;

/**
 * Sprite owned and reused by a ParticleSystem. It ages on every update, applies the system's
 * modifiers, fades out near the end of its life and removes itself when that life is over; removal
 * hands it back to the system for the next emission.
 */
public class Particle extends Sprite {

    private final ParticleSystem m_particleSystem;
    // Alpha given to the system, restored for every new life
    private final float m_initialAlpha;
    // Unscaled sizes, restored for every new life because scale() compounds
    private final int m_originalImageWidth;
    private final int m_originalImageHeight;
    private final int m_originalHalfImageWidth;
    private final int m_originalHalfImageHeight;
    // Lifetime in ms, 0 means until removed
    private long m_timeToLive = 0;
    // Length of the fade at the end of the lifetime in ms
    private long m_fadeOut = 0;
    // Age in ms since the emission
    private long m_age = 0;
    // Removed once lower on screen (larger y) than this, null for no such limit
    private PVector m_minimumRemovePosition = null;
    // True from emission until removal
    private boolean m_alive = false;

    /**
     * animationDrawable 0 means no animation; otherwise the animation runs from the start.
     */
    Particle(ParticleSystem particleSystem, GameEngine gameEngine, int drawable, int animationDrawable, float alpha) {
        super(gameEngine, drawable);
        m_particleSystem = particleSystem;
        m_initialAlpha = alpha;
        m_originalImageWidth = m_imageWidth;
        m_originalImageHeight = m_imageHeight;
        m_originalHalfImageWidth = m_halfImageWidth;
        m_originalHalfImageHeight = m_halfImageHeight;
        if (animationDrawable != 0) {
            setAnimation(gameEngine, animationDrawable);
            resumeAnimation();
        }
        setAlpha(m_initialAlpha);
    }

    /**
     * Besides clearing motion like Sprite.reset(), a particle also gets back its rotation, alpha
     * and unscaled size, so a reused particle looks like a new one.
     */
    @Override
    public void reset() {
        super.reset();
        rotation = 0.0d;
        setAlpha(m_initialAlpha);
        m_scaleFactorX = 1;
        m_scaleFactorY = 1;
        m_imageWidth = m_originalImageWidth;
        m_imageHeight = m_originalImageHeight;
        m_halfImageWidth = m_originalHalfImageWidth;
        m_halfImageHeight = m_originalHalfImageHeight;
        width = m_imageWidth;
        height = m_imageHeight;
    }

    // Starts a new life with the system's current settings; the age starts at 0
    void activate(long timeToLive, long fadeOut, PVector minimumRemovePosition) {
        m_timeToLive = timeToLive;
        m_fadeOut = fadeOut;
        m_minimumRemovePosition = minimumRemovePosition;
        m_age = 0;
        m_alive = true;
    }

    // False once removed, until the next emission
    boolean isAlive() {
        return m_alive;
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis) {
        // A particle removed earlier in this frame stays in the engine's list until the frame ends
        if (!m_alive) {
            return;
        }
        // Physics and animation
        super.onUpdate(gameEngine, elapsedMillis);
        m_age += elapsedMillis;

        m_particleSystem.applyModifiers(this, elapsedMillis);
        // A modifier may have removed the particle
        if (!m_alive) {
            return;
        }

        if (m_timeToLive > 0 && m_age >= m_timeToLive) {
            removeFromGameEngine(gameEngine);
            return;
        }
        // Screen y grows downward, so a larger y is below the limit
        if (m_minimumRemovePosition != null && positionVector.y > m_minimumRemovePosition.y) {
            removeFromGameEngine(gameEngine);
            return;
        }

        // Fades linearly to 0 over the last m_fadeOut ms. For example, time to live 2000, fade
        // out 500 and age 1750 give half the initial alpha.
        if (m_timeToLive > 0 && m_fadeOut > 0) {
            long remaining = m_timeToLive - m_age;
            if (remaining < m_fadeOut) {
                setAlpha(m_initialAlpha * remaining / m_fadeOut);
            }
        }
    }

    /**
     * Removes the particle and returns it to its system. The parent, if any, is notified by
     * GameObject before the particle becomes free for reuse. A second call does nothing.
     */
    @Override
    public void removeFromGameEngine(GameEngine gameEngine) {
        m_alive = false;
        super.removeFromGameEngine(gameEngine);
        m_particleSystem.particleRemoved(this);
    }

    @Override
    public void startGame() {

    }

    @Override
    public void childRemoved(GameObject child) {
        // Particles have no children
    }
}
