/*
 * Base for every floating garbage sprite: it stores a mass and a damage value set by subclasses
 * and drifts with small random pushes. The constructor sets up two particle systems, one for
 * player hits and one for shield hits. playerHit bursts particles sized by damage and floats a red
 * "-damage" label. shieldHit sprays particles in a band below the given force. onUpdate applies a
 * random push about once a second, keeps the piece from rising above sea level and removes it once
 * it leaves the play area.
 */
package com.cyvolin.bb.secondgame.gameobject.Damage.Garbage;

import android.graphics.Color;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;
import com.cyvolin.bb.secondgame.particlesystem.ParticleSystem;
import com.cyvolin.bb.secondgame.ui.FloatableText;
import com.cyvolin.bb.secondgame.vector.PVector;

import java.util.Random;

public abstract class Garbage extends Sprite
{
    public static final int LAYER = 3;
    private ParticleSystem m_particleSystemBlood;
    private ParticleSystem m_particleSystemExplode;
    /**
     * Time since the last random push. onUpdate adds to it each frame and resets it past 1000 ms.
     */
    private long m_oldForceMillies = 0;
    /**
     * Left at 0 here. Every subclass constructor sets it from Damage.
     */
    protected int m_damage = 0;

    public Garbage(GameEngine gameEngine, int imageResource, double mass)
    {
        super(gameEngine, imageResource);
        this.m_mass = mass;

        // Holds up to 20 particles with a random initial force between -50 and 50 on both axes.
        // They live 2000 ms and fade over the same time.
        m_particleSystemBlood = new ParticleSystem(gameEngine, 20, R.drawable.particleblood, 3, 0, 255)
                .setInitialForce(-50, 50, -50, 50, 0, 0)
                .setParticleTimeToLive(2000)
                .setFadeOut(2000);

        // Holds up to 30 particles that live and fade over 500 ms. No initial force is set here,
        // because shieldHit sets it before each burst.
        m_particleSystemExplode = new ParticleSystem(gameEngine, 30, R.drawable.particlegarbageexplode, 3, 0, 255)
                .setParticleTimeToLive(500)
                .setFadeOut(500);
    }

    @Override
    public void startGame()
    {

    }

    public int getDamage()
    {
        return m_damage;
    }

    public void playerHit(GameEngine gameEngine)
    {
        // The burst matches the damage but is capped at 20. A car with damage 50 gives 20
        // particles, and a bottle with damage 5 gives 5.
        final int maxParticles = 20;
        m_particleSystemBlood.oneShot(
                gameEngine,
                positionVector.x + width / 2,
                positionVector.y + height / 2,
                Math.min(m_damage, maxParticles),
                0,
                0);

        // The label is placed in screen coordinates, shown for 500 ms and drifts with the given
        // speeds.
        PVector floatPosition = gameEngine.viewPort.translateGamePositionToScreen(positionVector);

        FloatableText text = new FloatableText(
                gameEngine,
                floatPosition.x,
                floatPosition.y,
                500,
                0,
                "-" + m_damage,
                Color.RED,
                -0.2f,
                0,
                -0.1);
        text.addToGameEngine(gameEngine, FloatableText.LAYER);
    }

    public void shieldHit(GameEngine gameEngine, double absoluteForceX, double absoluteForceY)
    {
        // Each axis gets a range from the given force minus 200 up to the force itself. For
        // example, x = 100 gives a range of -100 to 100.
        double minusForce = 200;
        m_particleSystemExplode.setInitialForce(
                absoluteForceX - minusForce,
                absoluteForceX,
                absoluteForceY - minusForce,
                absoluteForceY,
                0,
                0);

        // The burst is 30% of the damage, truncated, with a minimum of 1. Damage 10 gives 3
        // particles, and damage 2 gives 0, which is raised to 1.
        int newParticles = (int)(m_damage * 0.3);
        if (newParticles <= 0)
        {
            newParticles = 1;
        }
        m_particleSystemExplode.oneShot(
                gameEngine,
                positionVector.x + width / 2,
                positionVector.y + height / 2,
                newParticles,
                0,
                0);
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillies)
    {
        super.onUpdate(gameEngine, elapsedMillies);

        m_oldForceMillies += elapsedMillies;
        // The counter is reset to 0 instead of subtracting 1000, so pushes come slightly more than
        // one second apart.
        if (m_oldForceMillies > 1000)
        {
            m_oldForceMillies = 0;
            Random random = new Random();
            // Gaussian values with a standard deviation of 0.05 for movement and 0.01 for
            // rotation, so most pushes are small.
            double absoluteForceX = 0.05 * random.nextGaussian();
            double absoluteForceY = 0.05 * random.nextGaussian();
            double absoluteForceRotation = 0.01 * random.nextGaussian();
            // If the random torque has the same sign as the current spin, it is flipped, so it
            // always opposes the spin and slows it. When the spin is 0, no flip happens.
            if (absoluteForceRotation < 0 && this.m_rotationSpeed < 0 || absoluteForceRotation > 0 && this.m_rotationSpeed > 0)
            {
                absoluteForceRotation *= -1.0;
            }

            applyForce(new PVector(absoluteForceX, absoluteForceY));
            applyRotationForce(absoluteForceRotation);
        }

        // A y smaller than the sea-level line is clamped to that line, so the garbage can never
        // leave the water upwards.
        if (positionVector.y < gameEngine.seaLevelPositionAbsolute)
        {
            setPosition(positionVector.x, gameEngine.seaLevelPositionAbsolute);
        }

        // The piece is removed when its y is outside 0 to maxScreenHeight, or when it is a full
        // width left of the view's left edge, meaning it has scrolled completely off screen.
        if (positionVector.y < 0 ||
               positionVector.y > gameEngine.maxScreenHeight ||
                positionVector.x < gameEngine.viewPort.getCurrentViewRectangle().left - width)
        {
            removeFromGameEngine(gameEngine);
        }
    }

    @Override
    public void childRemoved(GameObject gameObject)
    {

    }
}
