/*
 * Equipment that turns on the player's camouflage for 30000 ms. It turns it off again in expired,
 * after the base class has removed the controller from the engine.
 */
package com.cyvolin.bb.secondgame.gameobject.Equipment;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.shop.ShopItemEquipment;

public class CamouflageController extends EquipmentController {
    public CamouflageController(ShopItemEquipment a_shopEquipment) {
        super(R.drawable.iconcamouflage, 30000, a_shopEquipment);
    }

    @Override
    public void activate(GameEngine a_gameEngine) {
        super.activate(a_gameEngine);
        a_gameEngine.getPlayer().setCamouflage(true);
    }

    @Override
    public void expired(GameEngine a_gameEngine) {
        super.expired(a_gameEngine);
        a_gameEngine.getPlayer().setCamouflage(false);
    }
}
