/*
 * A boat that drops oil into the sea at a fixed rate while it is in the game. The constructor sets
 * a small rotation force and a 5-degree tilt limit, starts at the negative limit, builds one
 * collision circle and turns the per-minute fire rate into milliseconds between shots. onUpdate
 * adds up elapsed time and asks the game controller to fire oil at the tanker's centre whenever
 * the interval passes. reset clears that timer. Entering the engine sends a tanker-enter event,
 * and a hit deals full boat damage.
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

public class Tanker extends Boat implements FireBoat
{
    private long m_milliesBetweenFire;
    private long m_elapsedMillies;
    protected Random m_random = new Random();

    public Tanker(GameEngine gameEngine, int fireRateIn60Seconds)
    {
        super(gameEngine, R.drawable.tanker, false);
        this.m_absoluteRotationForce = 0.00001;
        this.m_maxAbsoluteRotation = 5;
        // The tanker starts at the negative end of its allowed tilt.
        this.setRotation(-m_maxAbsoluteRotation);

        // Integer division: 60 shots per minute gives 1000 ms and 7 gives 8571 ms. A rate of 0
        // throws ArithmeticException.
        m_milliesBetweenFire = 60000 / fireRateIn60Seconds;

        m_collisionShapes.addShapeCircle(0, m_halfImageHeight, m_halfImageWidth);
        m_collisionShapes.finalize();
    }

    @Override
    public void changeFireRate(int fireRateIn60Seconds)
    {
        m_milliesBetweenFire = 60000 / fireRateIn60Seconds;
    }

    @Override
    public void childRemoved(GameObject gameObject)
    {
        super.childRemoved(gameObject);
    }

    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort)
    {
        super.onDraw(canvas, viewPort);
    }

    @Override
    public void reset()
    {
        super.reset();
        // Clearing the timer makes a reused tanker wait a full interval before its first shot.
        m_elapsedMillies = 0;
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillies)
    {
        super.onUpdate(gameEngine, elapsedMillies);

        m_elapsedMillies += elapsedMillies;
        // The test is strict and the counter goes back to 0 rather than subtracting the interval,
        // so any overshoot is dropped. The real gap between shots is therefore the interval plus
        // up to one frame.
        if (m_elapsedMillies > m_milliesBetweenFire)
        {
            m_elapsedMillies = 0;
            // The oil appears at the tanker's horizontal centre, on the sea-level line.
            gameEngine.getGameController().fireOil(positionVector.x + this.m_halfImageWidth, gameEngine.seaLevelPositionAbsolute);
        }
    }

    @Override
    public void addToGameEngine(GameEngine engine, int layer)
    {
        super.addToGameEngine(engine, layer);
        engine.sendEvent(GameEvent.BOAT_TANKER_ENTER);
    }

    @Override
    public int getDamage()
    {
        return Damage.DAMAGE_BOAT;
    }
}
