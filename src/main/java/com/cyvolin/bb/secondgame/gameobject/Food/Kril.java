/*
 * Krill food whose visible form is a particle swarm held inside a box around its position, with
 * collision circles built from width and height. setPosition re-centres the box and re-emits the
 * swarm. eat clears the swarm and fires a short burst from a second particle system. Removal
 * clears the swarm before the base removal runs. The size argument is both its health and its
 * starting width, while changeHealth later resizes it to twice the new health.
 */
package com.cyvolin.bb.secondgame.gameobject.Food;

import android.graphics.Canvas;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.particlesystem.ParticleSystem;
import com.cyvolin.bb.secondgame.particlesystem.StayInBoxModifier;
import com.cyvolin.bb.secondgame.view.ViewPort;

public class Kril extends Food {
    private ParticleSystem m_particleSystem;
    private GameEngine m_gameEngine;
    private StayInBoxModifier m_stayInBoxModifier;
    private ParticleSystem m_particleSystemEaten;

    public Kril(GameEngine gameEngine, int size) {
        super(gameEngine, R.drawable.particlekril0, size);
        width = size;
        height = size;
        m_gameEngine = gameEngine;
        // Swarm particles start with a random push within ±size/4 on each axis. The modifier
        // confines them to a box that setPosition fills in.
        m_particleSystem = new ParticleSystem(m_gameEngine, 100, R.drawable.particlekril0,
                3, R.drawable.kril_animation, 255)
                .setInitialForce(-size/4,size/4,-size/4,size/4,0,0);
        m_stayInBoxModifier= new StayInBoxModifier(0,0,0,0);
        m_particleSystem.addModifier(m_stayInBoxModifier);

        // Eaten burst uses a fixed ±50 push and particles that live and fade for 500 ms.
        m_particleSystemEaten = new ParticleSystem(m_gameEngine, 20, R.drawable.particlekrileaten,
                3, 0, 255)
                .setInitialForce(-50, 50, -50, 50, 0,0)
                .setParticleTimeToLive(500)
                .setFadeOut(500);

        m_collisionShapes.createAutomaticCircles(width, height);
    }

    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort) {
        // Only collision shapes are drawn here; the visible krill come from the particle system.
        drawCollisionShapes(canvas, viewPort);
    }

    @Override
    public void eat(GameEngine gameEngine) {
        super.eat(gameEngine);
        m_particleSystem.clearParticles();
        m_particleSystemEaten.oneShot(gameEngine, positionVector.x, positionVector.y, 20, width, height);
    }

    @Override
    public void setPosition(double x, double y) {
        super.setPosition(x, y);
        // The box spans width by height centred on (x, y), e.g. x = 100 with width 20 gives
        // 90..110. It is updated before oneShot so the new particles start confined.
        m_stayInBoxModifier.setBox((int)(x-width/2), (int)(x+width/2), (int)(y-height/2), (int)(y+height/2));
        m_particleSystem.clearParticles();

        // TODO Fade in/out?
        m_particleSystem.oneShot(m_gameEngine, x, y, m_health/4, width, height);

    }

    @Override
    public void removeFromGameEngine(GameEngine gameEngine) {
        m_particleSystem.clearParticles();
        super.removeFromGameEngine(gameEngine);
    }

    @Override
    public void changeHealth(int newHealth) {
        super.changeHealth(newHealth);
        // Size follows health: new health 15 gives a 30 by 30 body, and the collision circles are
        // rebuilt to match.
        width=2*newHealth;
        height=width;
        m_collisionShapes.clear();
        m_collisionShapes.createAutomaticCircles(width, height);
    }
}
