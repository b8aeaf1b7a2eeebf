/*
 * Equipment that lasts 20000 ms and, on activation, creates a BubbleShield parented to itself.
 * Losing the shield early zeroes the remaining time. On expiry the controller is removed first and
 * the shield is then exploded.
 */
package com.cyvolin.bb.secondgame.gameobject.Equipment;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.shop.ShopItemEquipment;

public class BubbleShieldController extends EquipmentController {

    private BubbleShield m_bubbleShield;
    public BubbleShieldController(ShopItemEquipment a_shopItem) {
        super(R.drawable.iconbubbleshield, 20000, a_shopItem);
    }

    @Override
    public void childRemoved(GameObject a_child) {
        super.childRemoved(a_child);

        // Only when time remains, so a shield exploded by a normal expiry, where the time is
        // already 0, does not reach this.
        if(getRemainingTime() > 0){
            forceExpiration();
        }
    }

    @Override
    public void activate(GameEngine a_gameEngine) {
        super.activate(a_gameEngine);

        m_bubbleShield = new BubbleShield(a_gameEngine);
        m_bubbleShield.setParent(this);
        m_bubbleShield.addToGameEngine(a_gameEngine, BubbleShield.LAYER);
    }

    @Override
    protected void expired(GameEngine a_gameEngine) {
        super.expired(a_gameEngine);

        // explode on expiration
        m_bubbleShield.explode();
    }
}
