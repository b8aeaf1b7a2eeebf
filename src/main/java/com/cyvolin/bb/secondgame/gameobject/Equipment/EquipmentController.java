/*
 * Base for timed equipment. activate starts a countdown from the activation time, only once, and
 * shows the item's icon as a floating image at mid-screen. onUpdate counts the time down by each
 * tick's milliseconds and calls expired when it reaches zero; expired removes the controller from
 * the engine. Subclasses add their effect in activate and undo it in expired, calling the base
 * method first.
 */
package com.cyvolin.bb.secondgame.gameobject.Equipment;

import android.graphics.Canvas;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.shop.ShopItemEquipment;
import com.cyvolin.bb.secondgame.ui.FloatableText;
import com.cyvolin.bb.secondgame.ui.FloatableTextImage;
import com.cyvolin.bb.secondgame.view.ViewPort;

public abstract class EquipmentController extends GameObject {

    protected ShopItemEquipment m_shopItem;

    protected int m_iconResource;
    protected boolean m_isActivated = false;
    protected long m_activationTime; //de hoeveelheid tijd dat de equipment kan worden gebruikt
    protected long m_remainingTime = 0;

    protected EquipmentController(int a_iconResource, long a_activationTime, ShopItemEquipment a_shopItem) {
        m_iconResource = a_iconResource;
        m_activationTime = a_activationTime;
        m_shopItem = a_shopItem;
    }

    public int getIcon() {
        return m_iconResource;
    }

    public ShopItemEquipment getShopItem(){ return m_shopItem; }

    @Override
    public void startGame() {

    }

    /**
     * Activate equipment in game engine.
     */
    public void activate(GameEngine a_gameEngine) {
        // A second call while active returns here, so the timer and the icon are not started
        // again.
        if (m_isActivated) {
            return;
        }

        m_remainingTime = m_activationTime;
        m_isActivated = true;

        //add active image that pops in
        double x = (a_gameEngine.screenWidth/2) - (a_gameEngine.getContext().getResources().getDrawable(m_iconResource).getIntrinsicWidth()/2);
        double y = (a_gameEngine.screenHeight/2);

        //floating image
        FloatableTextImage image = new FloatableTextImage(a_gameEngine, x, y, 2000, 0, "", -205, m_iconResource, -0.2f, 0,-0.3 );
        image.addToGameEngine(a_gameEngine, FloatableText.LAYER);

        // An activation time of zero expires within this same call.
        if(m_remainingTime == 0){
            // als extra einde
            expired(a_gameEngine);
        }
    }

    protected void expired(GameEngine a_gameEngine) {
        removeFromGameEngine(a_gameEngine);
    }

    public boolean isActivated() {
        return m_isActivated;
    }

    public long getRemainingTime() {
        return m_remainingTime;
    }

    public long getActivationTime() {
        return m_activationTime;
    }

    /**
     * Forces the end of the equipment by clearing the remaining time.
     */
    public void forceExpiration(){
        m_remainingTime = 0;
    }

    @Override
    public void onUpdate(GameEngine a_gameEngine, long a_millis) {
        if (m_isActivated) {
            // A zero time, whether reached below or set by forceExpiration, makes every later tick
            // return here, so this method calls expired at most once.
            if (m_remainingTime == 0) {
                return;
            }
            m_remainingTime -= a_millis;
            // Clamped so the value never goes negative: 30 ms left and a 50 ms tick give -20,
            // which is stored as 0.
            if (m_remainingTime <= 0) {
                m_remainingTime = 0;
                expired(a_gameEngine);
            }
        }
    }

    @Override
    public void onDraw(Canvas a_canvas, ViewPort a_viewPort) {

    }

    @Override
    public void childRemoved(GameObject a_child) {

    }
}
