/*
 * Drives a garbage ship that drops random garbage at sea level below its centre on a fixed
 * interval. The interval is milliseconds derived from shots per minute, counted up in onUpdate and
 * cleared on reset; drawing and child handling go straight to Boat.
 */
package com.cyvolin.bb.secondgame.gameobject.Boat;

import android.graphics.Canvas;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.view.ViewPort;

import java.util.Random;

public class GarbageShip extends Boat implements FireBoat {

    private long m_milliesBetweenFire;
    private long m_elapsedMillies;
    protected Random m_random = new Random();

    /**
     * shotsPerMinute must be non-zero, since integer division by zero throws ArithmeticException;
     * e.g. 12 shots per minute gives 5000 ms.
     */
    public GarbageShip(GameEngine gameEngine, int shotsPerMinute) {
        super(gameEngine, R.drawable.garbageship, false);

        // A very small rotation force and a limit of 5 keep the tilt slow and bounded.
        m_absoluteRotationForce = 0.00001;
        m_maxAbsoluteRotation = 5;
        //beginnen op maximale schuine stand
        setRotation(-m_maxAbsoluteRotation);

        //milisecodes ipv schoten per minuut om makkelijker te controleren
        m_milliesBetweenFire = 60000 / shotsPerMinute;
        m_collisionShapes.addShapeCircle(0, m_halfImageHeight, m_halfImageWidth);
        m_collisionShapes.finalize();
    }

    /**
     * Leaves the running timer alone, so shortening the interval can fire on the very next update.
     */
    @Override
    public void changeFireRate(int shotsPerMinute) {
        //schoten per minuut omzetten naar tijd tussen schoten door 1 minuut / schotenPerminuut = tijd tussen schoten
        m_milliesBetweenFire = 60000/shotsPerMinute;
    }

    @Override
    public void childRemoved(GameObject gameObject) {
        super.childRemoved(gameObject);
    }

    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort) {
        super.onDraw(canvas, viewPort);
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis) {
        super.onUpdate(gameEngine, elapsedMillis);

        //tijd tussen schoten berekenen
        m_elapsedMillies += elapsedMillis;

        // The strict comparison and resetting to zero drop any overshoot, so real gaps are a
        // little longer than the setting, by up to one frame.
        if (m_elapsedMillies > m_milliesBetweenFire) {
            //timer terugzetten
            m_elapsedMillies = 0;
            //schieten
            gameEngine.getGameController().fireRandomGarbage(
                    positionVector.x +(m_halfImageWidth), gameEngine.seaLevelPositionAbsolute);
        }
    }
    @Override
    public void reset() {
        super.reset();
        //timer terugzetten
        m_elapsedMillies = 0;
    }

    @Override
    public void addToGameEngine(GameEngine gameEngine, int layer) {
        super.addToGameEngine(gameEngine, layer);
        gameEngine.sendEvent(GameEvent.BOAT_GARBAGE_ENTER);
    }

    @Override
    public int getDamage() {
        return Damage.DAMAGE_BOAT;
    }
}
