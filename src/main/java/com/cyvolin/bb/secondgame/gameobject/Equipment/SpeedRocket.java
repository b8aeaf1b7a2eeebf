/*
 * Draws a rocket sprite behind the player with a fire particle emitter at its tail. Each update
 * rotates two points around the player's image centre by the player's rotation: the rocket centre
 * and the fire point, both given in the player's unrotated frame. It then places the sprite and
 * the emitter at those points and copies the rotation. The player is read once in the constructor.
 * Adding the rocket to the engine starts the emitter, and removing it stops the emitter.
 */
package com.cyvolin.bb.secondgame.gameobject.Equipment;

import android.graphics.Matrix;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Fish.Player;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;
import com.cyvolin.bb.secondgame.particlesystem.Particle;
import com.cyvolin.bb.secondgame.particlesystem.ParticleInitializer;
import com.cyvolin.bb.secondgame.particlesystem.ParticleSystem;
import com.cyvolin.bb.secondgame.vector.PVector;

import java.util.Random;

public class SpeedRocket extends Sprite {

    /**
     * SpeedRocketController uses this layer when it adds the rocket to the engine.
     */
    public static final int LAYER = 3;
    private Player m_player;
    private Matrix m_matrix = new Matrix();

    private double m_particleHalfWidth;

    private double m_particleHalfHeight;

    private double m_positionPlayerOffsetX;

    private double m_positionPlayerOffsetY;

    private double m_positionFireOffsetX;

    private double m_positionFireOffsetY;
    private ParticleSystem m_particleSystemFire;

    public SpeedRocket(GameEngine engine) {
        super(engine, R.drawable.speedrocket);
        m_player = engine.getPlayer();

        m_particleHalfWidth = 21 * engine.pixelFactorScreenWidth;
        m_particleHalfHeight = 30 * engine.pixelFactorScreenHeight;
        m_positionPlayerOffsetX = 30 * engine.pixelFactorScreenWidth;
        // This is the negative of the height difference, so subtracting it below moves the rocket
        // by player.height minus the rocket image height. For example, heights 100 and 40 give an
        // offset of -60.
        m_positionPlayerOffsetY = -(m_player.height - m_imageHeight);
        m_positionFireOffsetX = 0;
        // Centres the fire in the rocket image: an image height of 80 and a particle half height
        // of 30 give (80 - 60) / 2 = 10.
        m_positionFireOffsetY = (m_imageHeight - 2 * m_particleHalfHeight) / 2;

        m_particleSystemFire =  new ParticleSystem(engine, 20, R.drawable.particlelava, 3, 0, 255).setParticleTimeToLive(400).setFadeOut(250);
        m_particleSystemFire.addInitializer(new ParticleInitializer() {
            @Override
            public void initParticle(Particle particle, Random a_random) {
                // Each new particle gets a force of -0.1 times the player's current speed, so the
                // fire drifts against the motion. A speed of (50, 0) gives a force of (-5, 0).
                PVector force = m_player.speedVector.copy();
                force.mult(-0.1);
                particle.applyForce(force);
            }
        });

    }

    @Override
    public void onUpdate(GameEngine engine, long elapsedMillis) {
        super.onUpdate(engine, elapsedMillis);

        // postRotate appends to whatever the matrix already holds, so without the reset the
        // rotations would pile up frame after frame.
        m_matrix.reset();
        m_matrix.postRotate((float) (m_player.getRotation()), (float) (m_player.positionVector.x  + m_player.getHalfImageWidth()), (float) (m_player.positionVector.y  + m_player.getHalfImageHeight()));
        float [] points = new float[4];
        points[0] = (float) (m_player.positionVector.x  - m_positionPlayerOffsetX - m_halfImageWidth);
        points[1] = (float) (m_player.positionVector.y - m_positionPlayerOffsetY - m_halfImageHeight);
        points[2] = (float) (m_player.positionVector.x - m_positionPlayerOffsetX - m_imageWidth - m_positionFireOffsetX);
        points[3] = (float) (m_player.positionVector.y - m_positionPlayerOffsetY - m_imageHeight - m_positionFireOffsetY);
        // mapPoints rotates both (x, y) pairs in place, around the player's centre, by the
        // player's rotation.
        m_matrix.mapPoints(points);

        // The mapped centre is shifted by half the image size once more to give the sprite
        // position.
        setPosition(points[0] - m_halfImageWidth, points[1] - m_halfImageHeight);
        m_particleSystemFire.setPosition(points[2] - m_particleHalfWidth, points[3] - m_particleHalfHeight);


        setRotation(m_player.getRotation());
    }

    @Override
    public void startGame() {

    }

    @Override
    public void addToGameEngine(GameEngine engine, int layer) {
        super.addToGameEngine(engine, layer);
        // Starts the emitter near the rocket's current position; onUpdate then moves it to the
        // rotated tail point every frame.
        m_particleSystemFire.start(engine, positionVector.x - m_particleHalfWidth, positionVector.y - m_particleHalfHeight / 2, 40);
    }

    @Override
    public void removeFromGameEngine(GameEngine engine) {
        super.removeFromGameEngine(engine);
        // Stops the fire emitter together with the rocket.
        m_particleSystemFire.stop(engine);
    }

    @Override
    public void childRemoved(GameObject child) {

    }
}
