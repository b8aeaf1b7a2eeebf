/*
 * Loops a demo of the bubble shield: the player drifts right toward three pieces of garbage while
 * a hand pointer shows the shield button being pressed. initialState refills the equipment bar
 * with a new controller, places the objects and arms a 1 s timer. onUpdate then walks m_state
 * through showing the pointer, pressing the button, hiding the pointer and waiting for the shield
 * to run out. It then pauses 3 s and calls initialState again.
 */
package com.cyvolin.bb.secondgame.gamecontroller.scene;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Bike;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Bottle;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.CleaningProduct;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Garbage;
import com.cyvolin.bb.secondgame.gameobject.Equipment.BubbleShieldController;
import com.cyvolin.bb.secondgame.ui.HandPointer;
import com.cyvolin.bb.secondgame.vector.PVector;

public class BubbleShieldDemoScene extends DemoScene {

    /**
     * A new instance is made every round; it is the bar's only equipment and the one activated in
     * step 1.
     */
    private BubbleShieldController m_bubbleShieldController;


    public BubbleShieldDemoScene(GameEngine gameEngine) {
        super(gameEngine);
    }

    @Override
    protected void initialState(GameEngine gameEngine) {
        // demo the BubbleShield

        m_bubbleShieldController = new BubbleShieldController(null);

        // Clearing first means the first button is this round's shield, which the pointer position
        // in step 0 depends on.
        m_equipmentBar.clear();
        m_equipmentBar.addEquipment(m_bubbleShieldController);
        m_equipmentBar.startGame();

        m_player.setPosition(0, m_gameEngine.screenHeight / 2.0);
        resetViewPort(gameEngine);
        m_player.regainFullHealth();
        // A slow 0.1 drift brings the player to the objects at 800, 2000 and 2500 scaled units one
        // after another.
        m_input.setHorizontalFactor(0.1);

        // go against this Bottle
        Bottle bottle = new Bottle(gameEngine);
        bottle.setPosition(800 * gameEngine.pixelFactorScreenWidth, m_gameEngine.screenHeight / 2.0);
        bottle.addToGameEngine(gameEngine, Garbage.LAYER);

        // go against this Bike
        Bike bike = new Bike(gameEngine);
        bike.setPosition(2000 * gameEngine.pixelFactorScreenWidth, m_gameEngine.screenHeight / 2.0);
        bike.addToGameEngine(gameEngine, Garbage.LAYER);

        // go against this CleaningProduct
        CleaningProduct cleaningProduct = new CleaningProduct(gameEngine);
        cleaningProduct.setPosition(2500 * gameEngine.pixelFactorScreenWidth, m_gameEngine.screenHeight / 2.0);
        cleaningProduct.addToGameEngine(gameEngine, Garbage.LAYER);

        m_state = 0;

        // start pause before showing equipment hand button
        startStateTimer(1000);

    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedTimeMillis) {
        super.onUpdate(gameEngine, elapsedTimeMillis);

        switch (m_state) {
            case 0:
                // load up the equipment bar hand overlay over the BubbleShield equipment button
                if (isStateTimerDone(elapsedTimeMillis)) {

                    // The pointer sits over the first equipment button, which is the shield added
                    // in initialState.
                    PVector vector = m_equipmentBar.getPositionFirstButton();

                    m_handPointer = new HandPointer(m_gameEngine);
                    m_handPointer.setPosition(vector.x, vector.y);
                    m_handPointer.addToGameEngine(m_gameEngine, HandPointer.LAYER);

                    // start pause and press the equipment button
                    startStateTimer(2000);

                    m_state++;
                }
                break;
            case 1:
                // press the BubbleShield button
                if (isStateTimerDone(elapsedTimeMillis)) {

                    m_handPointer.doClick();

                    // The press is simulated by adding the controller to the engine on layer 0 and
                    // activating it directly, alongside doClick on the pointer.
                    m_bubbleShieldController.addToGameEngine(m_gameEngine, 0);
                    m_bubbleShieldController.activate(m_gameEngine);

                    startStateTimer(2000);

                    m_state++;
                }
                break;
            case 2:
                // remove the hand pointer

                if (isStateTimerDone(elapsedTimeMillis)) {
                    m_handPointer.removeFromGameEngine(gameEngine);
                    m_state++;
                }
                break;
            case 3:
                // wait for BubbleShield to expire

                if (m_bubbleShieldController.getRemainingTime() == 0) {
                    // BubbleShield expired

                    // get ready to start over
                    startStateTimer(3000);
                    m_state++;
                }

                break;
            case 4:
                if (isStateTimerDone(elapsedTimeMillis)) {
                    // start over
                    initialState(gameEngine);
                }
                break;
        }
    }
}
