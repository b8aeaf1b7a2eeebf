/*
 * A power-up that, after the base controller's activate, clears the oil screen from the player.
 */
package com.cyvolin.bb.secondgame.gameobject.Equipment;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.shop.ShopItemEquipment;

public class SpongeController extends EquipmentController {

    public SpongeController(ShopItemEquipment item) {
        super(R.drawable.iconcamouflage, 30000, item);
    }

    @Override
    public void activate(GameEngine engine) {
        super.activate(engine);
        engine.getPlayer().removeOilScreen(engine);
    }


}
