/*
 * Equipment that restores the player to full health on activation unless the player is dead. It
 * expires after 1000 ms with no further effect.
 */
package com.cyvolin.bb.secondgame.gameobject.Equipment;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.shop.ShopItemEquipment;

public class HealthPackController extends EquipmentController {
    public HealthPackController(ShopItemEquipment a_shopEquipment) {
        super(R.drawable.iconhealthpack, 1000, a_shopEquipment);
    }

    @Override
    public void activate(GameEngine a_gameEngine) {
        super.activate(a_gameEngine);
        if(!a_gameEngine.getPlayer().isDead) {
            a_gameEngine.getPlayer().regainFullHealth();
        }
    }
}
