/*
 * Fishing boat that moves its net up or down each update to follow the player's height, unless the
 * player is camouflaged, dead or already caught in this boat's net. While the player is
 * camouflaged, the net stays still and BOAT_TARGET_SEARCHING is sent once. The flag that limits it
 * to once is cleared only when the boat is added to the engine again.
 */
package com.cyvolin.bb.secondgame.gameobject.Boat;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gameobject.Damage.Damage;

public class AdaptiveFishingBoat extends FishingBoat implements DamageBoat {

    private double m_netSpeed;
    private boolean m_firedEventSearching = false;

    public AdaptiveFishingBoat(GameEngine gameEngine, double netDepth, double netSpeed) {
        super(gameEngine, R.drawable.fishingboat1, netDepth);
        m_netSpeed = netSpeed;
    }

    public void changeNetSpeed(double netSpeed)
    {
        m_netSpeed=netSpeed;
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedTime) {
        super.onUpdate(gameEngine, elapsedTime);
        if(gameEngine.getPlayer().isCamouflaged())
        {
            if(!m_firedEventSearching)
            {
                m_firedEventSearching = true;
                gameEngine.sendEvent(GameEvent.BOAT_TARGET_SEARCHING);
            }
            return;
        }
        if (!gameEngine.getPlayer().isDead && !m_fishNet.hasPlayerCaptured()) {
            // The reference line is boat y + net depth + image height. With netSpeed 2 and
            // pixelFactorHeight 1.5, the depth changes by 3 on each update whatever elapsedTime
            // is.
            if (gameEngine.getPlayer().positionVector.y < m_netDepth + positionVector.y + m_imageHeight) {
                m_netDepth -= m_netSpeed*gameEngine.pixelFactorHeight;
            }
            else {
                m_netDepth += m_netSpeed*gameEngine.pixelFactorHeight;
            }
        }
    }

    @Override
    public void addToGameEngine(GameEngine gameEngine, int layer) {
        super.addToGameEngine(gameEngine, layer);
        m_firedEventSearching =false;
    }
    @Override
    public int getDamage() {
        return Damage.DAMAGE_BOAT;
    }
}
