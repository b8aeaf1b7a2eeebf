/*
 * Runs a self-playing tutorial for the ocean cleanup equipment on top of DemoScene's input, timer
 * and hand pointer. initialState rebuilds the equipment bar with a fresh controller as its only
 * button, repositions the player and places three garbage items relative to the screen size.
 * onUpdate then steps m_state through timed stages: it shows the hand pointer over the button,
 * clicks it and activates the controller, then moves the player right. It waits for the
 * controller's remaining time to reach 0, pauses 5 s and calls initialState again to loop.
 */
package com.cyvolin.bb.secondgame.gamecontroller.scene;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Bag;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Chips;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.CleaningProduct;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Garbage;
import com.cyvolin.bb.secondgame.gameobject.Equipment.OceanCleanupController;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.ScreenGameObject;
import com.cyvolin.bb.secondgame.ui.HandPointer;
import com.cyvolin.bb.secondgame.vector.PVector;

public class OceancleanupDemoScene extends DemoScene
{
    private OceanCleanupController m_oceanCleanupController;

    public OceancleanupDemoScene(GameEngine gameEngine)
    {
        super(gameEngine);
    }

    @Override
    protected void initialState(GameEngine gameEngine)
    {

        // A new controller is made on every reset, so each loop starts with a fresh one.
        m_oceanCleanupController = new OceanCleanupController(null);
        m_equipmentBar.clear();
        m_equipmentBar.addEquipment(m_oceanCleanupController);
        m_equipmentBar.startGame();

        m_player.setPosition(0, m_gameEngine.screenHeight/2.0);
        resetViewPort(gameEngine);

        m_player.regainFullHealth();

        Bag bag = new Bag(gameEngine);
        // Positions scale with the screen; on 1920 by 1080 the bag is at 960, 432, the chips near
        // 1067, 720 and the cleaning product at 1200, 540.
        bag.setPosition(m_gameEngine.screenWidth/2.0, m_gameEngine.screenHeight/2.5);
        bag.setParent(this);
        bag.addToGameEngine(gameEngine, Garbage.LAYER);

        Chips chips = new Chips(gameEngine);
        chips.setPosition(m_gameEngine.screenWidth/1.8, m_gameEngine.screenHeight/1.5);
        chips.setParent(this);
        chips.addToGameEngine(gameEngine, Garbage.LAYER);

        CleaningProduct cleaningProduct = new CleaningProduct(gameEngine);
        cleaningProduct.setPosition(m_gameEngine.screenWidth/1.6, m_gameEngine.screenHeight/2.0);
        cleaningProduct.setParent(this);
        cleaningProduct.addToGameEngine(gameEngine, Garbage.LAYER);

        // Returns the state machine to its first stage after each reset.
        m_state = 0;
    }

    @Override
    public void childRemoved(GameObject gameObject)
    {
        // Replaces the base handling without calling super. Its only effect is this cast, which
        // throws ClassCastException if the removed child is not a ScreenGameObject.
        ScreenGameObject screenGameObject = (ScreenGameObject) gameObject;
    }
    
    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillies)
    {
        super.onUpdate(gameEngine, elapsedMillies);
        switch(m_state)
        {
            case 0:
                // Stops the player and points the hand at the first equipment button, whose
                // position comes from the equipment bar.
                if(isStateTimerDone(elapsedMillies)) {
                    m_input.setHorizontalFactor(0);
                    PVector positionEquipment = m_equipmentBar.getPositionFirstButton();

                    m_handPointer = new HandPointer(m_gameEngine);
                    m_handPointer.setPosition(positionEquipment.x, positionEquipment.y);
                    m_handPointer.addToGameEngine(m_gameEngine, HandPointer.LAYER);

                    startStateTimer(2000);
                    m_state++;
                }

                break;
            case 1:
                if(isStateTimerDone(elapsedMillies)) {

                    // The click animation and the controller's activation happen on the same
                    // update. The controller is added to the engine at layer 0 before activate is
                    // called on it.
                    m_handPointer.doClick();
                    m_oceanCleanupController.addToGameEngine(m_gameEngine, 0);
                    m_oceanCleanupController.activate(m_gameEngine);
                    startStateTimer(2000);
                    m_state++;
                }
                break;
            case 2:
                if (isStateTimerDone(elapsedMillies)) {
                    // After activation the player drifts right at factor 0.3 and the pointer is
                    // removed.
                    m_input.setHorizontalFactor(0.3);
                    m_handPointer.removeFromGameEngine(gameEngine);

                    startStateTimer(10000);
                    m_state++;
                }
                break;

            case 3:
                // This stage ignores the state timer and waits until the controller reports
                // exactly 0 remaining time.
                if(m_oceanCleanupController.getRemainingTime() == 0) {
                    startStateTimer(5000);
                    m_state++;
                }
                break;

            case 4:

                if(isStateTimerDone(elapsedMillies)) {
                    initialState(gameEngine);
                }
                break;

                default:
                    break;

        }
    }
}
