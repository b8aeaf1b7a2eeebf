package com.cyvolin.bb.secondgame.gameobject.Boat;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;
import com.cyvolin.bb.secondgame.vector.PVector;

/**
 * Boat that rocks around zero rotation and is removed once it is well outside the view.
 */
public abstract class Boat extends Sprite {


    // Layer
    public static final int LAYER = 1;
    // Absolute value of the rotation force applied to the boat
    protected double m_absoluteRotationForce = 0.00004d;
    // Maximum rotation of the bot
    protected double m_maxAbsoluteRotation = 10.0d;
    // If boat is supposed to only be visible in 1 direction
    private boolean m_oneDirection = false;
    private int m_rotationState;
    // The height above sea level
    protected double m_aboveSeaHeight;

    public Boat(GameEngine gameEngine, int drawable, boolean oneDirection) {
        super(gameEngine, drawable);
        // Set maximum rotation
        setRotation(-m_maxAbsoluteRotation);
        // Initial rotation state
        m_rotationState = 0;
        // Height above sea
        m_aboveSeaHeight = height * 4 / 5;
        // Whether the boat only faces one direction
        m_oneDirection = oneDirection;
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedTimeMillis) {
        super.onUpdate(gameEngine, elapsedTimeMillis);
        // Rotate the boat
        switch (m_rotationState) {
            case 0: // Initial state, rotate right
                clearContinuousRotationAcceleration();
                applyContinuousRotationForce(m_absoluteRotationForce);
                m_rotationState = 1;
                break;
            case 1: //Rotating right
                if (rotation > 0.0d) {
                    clearContinuousRotationAcceleration();
                    applyContinuousRotationForce(-m_absoluteRotationForce);
                    m_rotationState = 2;
                }
                break;
            case 2: //Rotation left
                if (rotation < 0.0d) {
                    clearContinuousRotationAcceleration();
                    applyContinuousRotationForce(m_absoluteRotationForce);
                    m_rotationState = 1;
                }
                break;
        }
        // If allowed to face both directions, flip according to the speed
        if (!m_oneDirection) {
            // Between -100 and 100 the previous facing is kept, which stops flickering at low
            // speed.
            if (speedVector.x > 100) {
                m_flipImageHorizontal = true;
            }
            else if (speedVector.x < -100) {
                m_flipImageHorizontal = false;
            }
        }
        // When gone beyond the left finish of the viewport or right beyond the right of the screen
        if(positionVector.x<gameEngine.viewPort.getCurrentViewRectangle().left-width || positionVector.x>gameEngine.viewPort.getCurrentViewRectangle().right+gameEngine.screenWidth)
        {
            removeFromGameEngine(gameEngine);
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Restores the initial tilt and rocking state and turns collisions back on.
        setRotation(-m_maxAbsoluteRotation);
        m_rotationState = 0;
        m_collisionShapes.enable();
    }

    @Override
    public void childRemoved(GameObject child) {

    }

    @Override
    public void startGame() {

    }

    public double getAboveSeaHeight() {
        return m_aboveSeaHeight;
    }

    public void floatAway(double speed) {
        // reset() re-enables collisions and clears friction, so the disable must come after it.
        // The single push then gives a lasting speed of speed / mass.
        reset();
        m_collisionShapes.disable();
        applyForce(new PVector(speed, 0));
    }
}
