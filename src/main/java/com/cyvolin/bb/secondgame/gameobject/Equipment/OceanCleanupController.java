/*
 * Equipment that adds an OceanCleanup boat that follows the player for 20000 ms. The boat starts
 * at the view's left edge with its above-sea part on top of sea level. expired stops the following
 * and passes the engine to that call.
 */
package com.cyvolin.bb.secondgame.gameobject.Equipment;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Boat.Boat;
import com.cyvolin.bb.secondgame.gameobject.Boat.OceanCleanup;
import com.cyvolin.bb.secondgame.shop.ShopItemEquipment;

public class OceanCleanupController extends EquipmentController {

    private OceanCleanup m_oceanCleanup;
    public OceanCleanupController(ShopItemEquipment a_shopEquipment) {
        super(R.drawable.iconoceancleanup, 20000, a_shopEquipment);
    }

    @Override
    public void activate(GameEngine a_gameEngine) {
        super.activate(a_gameEngine);

        m_oceanCleanup = new OceanCleanup(a_gameEngine, 1000 * a_gameEngine.pixelFactorScreenHeight, 500);
        // Placed at the view's left edge, whereas the GreenpeaceBoat starts past the right edge.
        m_oceanCleanup.setPosition(a_gameEngine.viewPort.getCurrentViewRectangle().left, a_gameEngine.seaLevelPositionAbsolute - m_oceanCleanup.getAboveSeaHeight());
        m_oceanCleanup.followPlayer();
        m_oceanCleanup.addToGameEngine(a_gameEngine, Boat.LAYER);

    }

    @Override
    protected void expired(GameEngine a_gameEngine) {
        super.expired(a_gameEngine);
        m_oceanCleanup.stopFollowPlayer(a_gameEngine);
    }
}
