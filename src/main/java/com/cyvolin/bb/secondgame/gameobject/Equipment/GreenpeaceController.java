/*
 * Equipment that sends a GreenpeaceBoat after the player for 30000 ms. Activation builds the boat,
 * places it just right of the view, starts it following the player and adds it to the engine.
 * expired stops the following.
 */
package com.cyvolin.bb.secondgame.gameobject.Equipment;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Boat.Boat;
import com.cyvolin.bb.secondgame.gameobject.Boat.GreenpeaceBoat;
import com.cyvolin.bb.secondgame.shop.ShopItemEquipment;

public class GreenpeaceController extends EquipmentController {

    GreenpeaceBoat m_greenpeaceBoat;
    public GreenpeaceController(ShopItemEquipment a_shopEquipment) {
        super(R.drawable.icongreenpeace, 30000, a_shopEquipment);
    }

    @Override
    public void activate(GameEngine a_gameEngine) {
        super.activate(a_gameEngine);

        //buiten beeld
        m_greenpeaceBoat = new GreenpeaceBoat(a_gameEngine, 500);
        // Placed 100 to the right of the view's right edge, with y set so the boat's above-sea
        // height sits on top of sea level.
        m_greenpeaceBoat.setPosition(a_gameEngine.viewPort.getCurrentViewRectangle().right + 100, a_gameEngine.seaLevelPositionAbsolute - m_greenpeaceBoat.getAboveSeaHeight());
        m_greenpeaceBoat.followPlayer();
        m_greenpeaceBoat.addToGameEngine(a_gameEngine, Boat.LAYER);

    }

    @Override
    protected void expired(GameEngine a_gameEngine) {
        super.expired(a_gameEngine);
        m_greenpeaceBoat.stopFollowPlayer();
    }
}
