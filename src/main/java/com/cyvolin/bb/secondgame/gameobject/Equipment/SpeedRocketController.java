/*
 * Runs the speed rocket power-up. activate adds a SpeedRocket and triples the player's full-health
 * acceleration, and expired removes the rocket and restores the saved value, so 2 becomes 6 and
 * then 2 again.
 */
package com.cyvolin.bb.secondgame.gameobject.Equipment;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.shop.ShopItemEquipment;

public class SpeedRocketController extends EquipmentController {



    private SpeedRocket m_speedRocket;
    private double m_oldAccelerationPlayer;

    public SpeedRocketController(ShopItemEquipment item) {
        super(R.drawable.iconspeedrocket, 30000, item);
    }

    @Override
    public void activate(GameEngine engine) {
        super.activate(engine);
        m_speedRocket = new SpeedRocket(engine);
        m_speedRocket.addToGameEngine(engine, SpeedRocket.LAYER);

        // The value is saved before it is changed. Only one value is kept, so each activate must
        // be followed by expired before the next activate.
        m_oldAccelerationPlayer = engine.getPlayer().getFullHealthAcceleration();
        engine.getPlayer().setFullHealthAcceleration(m_oldAccelerationPlayer * 3);

    }

    @Override
    protected void expired(GameEngine engine) {
        super.expired(engine);
        m_speedRocket.removeFromGameEngine(engine);
        engine.getPlayer().setFullHealthAcceleration(m_oldAccelerationPlayer);

    }


}
