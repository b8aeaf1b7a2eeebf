/*
 * A school of shadow fish drawn entirely by a particle system. This object itself draws and
 * updates nothing. The constructor sizes the school from the fish count and sets up the system.
 * setPosition replaces any current fish with a fresh one-shot burst. Fish that scroll off the left
 * are dropped one by one, and childRemoved clears all particles and removes this object too.
 */
package com.cyvolin.bb.secondgame.Background;

import android.graphics.Canvas;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.particlesystem.Particle;
import com.cyvolin.bb.secondgame.particlesystem.ParticleModifier;
import com.cyvolin.bb.secondgame.particlesystem.ParticleSystem;
import com.cyvolin.bb.secondgame.view.ViewPort;

public class ShadowFish extends GameObject {

    public  static final int LAYER = 2;
    private ParticleSystem m_particleSystem;
    private GameEngine m_gameEngine;
    private int m_number;
    private int m_width;
    private int m_height;

    public ShadowFish(GameEngine _gameEngine,int _number) {
        m_number=_number;
        // The emission area is square, ten units per fish, so 5 fish give a 50 by 50 area.
        m_height = m_number*10;
        m_width = m_height;
        m_gameEngine = _gameEngine;
        m_particleSystem = new ParticleSystem(_gameEngine,m_number,R.drawable.shadowfish0, LAYER,R.drawable.shadowfish_animation,65)
                .setInitialForce(10,20,0,-5,0,0);

        m_particleSystem.addModifier(new ParticleModifier() {
            @Override
            public void apply(Particle _particle, long _elapsed) {
                // Each particle is checked on its own and is removed once it lies more than its
                // width left of the view.
                if (_particle.positionVector.x < m_gameEngine.viewPort.getCurrentViewRectangle().left - _particle.width) {
                    _particle.removeFromGameEngine(m_gameEngine);
                }
            }
        });
        // The school is made this object's parent, so the particle system is attached to the
        // shadow fish.
        m_particleSystem.setParent(this);
    }

    public void setPosition(double _x, double _y) {
        // Existing particles are cleared first, so repeated calls move the school rather than
        // adding fish.
        m_particleSystem.clearParticles();
        m_particleSystem.oneShot(m_gameEngine, _x,_y,m_number,m_width,m_height);
    }

    @Override
    public void startGame() {

    }

    @Override
    public void childRemoved(GameObject _gameObject) {
        // Any child removal clears every fish and then removes the whole school from the engine.
        m_particleSystem.clearParticles();
        removeFromGameEngine(m_gameEngine);
    }

    //override all the drawing and update - the particle system will operate independently
    @Override
    public void onDraw(Canvas _canvas, ViewPort _viewPort) {

    }

    @Override
    public void onUpdate(GameEngine _engine, long _time) {

    }


}
