/*
 * Bubble sprites rise through the water and remove themselves when they leave the playable area.
 * Free bubbles get a new random force about once per 1000 units of accumulated update time. They
 * are removed above the engine's sea level or left of the view. Fixed-position bubbles get no
 * extra force and are removed when they leave the view at the top, left or right.
 */
package com.cyvolin.bb.secondgame.Background;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.Sprite;
import com.cyvolin.bb.secondgame.vector.PVector;

import java.util.Random;

public class Bubble extends Sprite{

    public  static final int LAYER = 2;
    private PVector m_force;
    private long m_oldForceMillies = 0;
    private Random m_random = new Random();
    private boolean m_fixedPosition = false;
    private PVector m_target;

    public Bubble(GameEngine _engine, int _resourceId, double _mass, boolean _fixedPosition) {
        super(_engine, _resourceId);
        m_force = new PVector(0,0);
        m_mass = _mass;
        m_fixedPosition = _fixedPosition;
    }

    @Override
    public void onUpdate(GameEngine _engine, long _time) {
        super.onUpdate(_engine, _time);
        //if been a certain time since last update then change force
        if (!m_fixedPosition) {
            // Time accumulates across updates. Once the total exceeds 1000, the counter restarts
            // at 0 and a single new force is applied.
            m_oldForceMillies += _time;
            if (m_oldForceMillies > 1000) {
                m_oldForceMillies = 0;
                // Gaussian noise shifted by -1 drifts left on average. nextInt(15) yields 0 to 14,
                // so the vertical force ranges from 0 to -14, pushing upward or not at all.
                m_force.x = m_random.nextGaussian()-1;
                m_force.y = -m_random.nextInt(15);
                applyForce(m_force);
            }
            //die if out of boundary
            if (positionVector.y < _engine.seaLevelPositionAbsolute || positionVector.x < (_engine.viewPort.getCurrentViewRectangle().left - width)) {
                // A free bubble is removed once it rises above sea level or lies more than one
                // width left of the view.
                removeFromGameEngine(_engine);
            }
        } else {
            // The margin is one sprite height above the view and one sprite width on either side,
            // so bubbles vanish only after fully leaving the view.
            if (positionVector.y < (_engine.viewPort.getCurrentViewRectangle().top - height) || positionVector.x < (_engine.viewPort.getCurrentViewRectangle().left - width) || positionVector.x > (_engine.viewPort.getCurrentViewRectangle().right + width) ) {
                removeFromGameEngine(_engine);
            }
        }
    }
    @Override
    public void childRemoved(GameObject _gameObject) {

    }

    @Override
    public void startGame() {

    }
}
