/*
 * Equipment that frees a captured player. Activation releases the player, sends BREAK_NET and adds
 * the fish-net-break score. If the player is not captured, only the icon appears; the item expires
 * after 1000 ms.
 */
package com.cyvolin.bb.secondgame.gameobject.Equipment;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gameobject.Score;
import com.cyvolin.bb.secondgame.shop.ShopItemEquipment;

public class KnifeController extends EquipmentController{
    public KnifeController(ShopItemEquipment a_shopEquipment) {
        super(R.drawable.iconknife, 1000, a_shopEquipment);
    }

    @Override
    public void activate(GameEngine a_gameEngine) {
        super.activate(a_gameEngine);

        if(a_gameEngine.getPlayer().isCaptured()) {
            a_gameEngine.getPlayer().release(a_gameEngine);
            a_gameEngine.sendEvent(GameEvent.BREAK_NET);
            a_gameEngine.getPlayer().levelData.addScore(Score.FISHNET_BREAK);
        }
    }
}
