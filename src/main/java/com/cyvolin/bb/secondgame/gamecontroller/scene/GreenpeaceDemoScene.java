/*
 * Runs a looping demo of the greenpeace equipment that needs no player input. initialState resets
 * the equipment bar to a single fresh controller, places the player at the left edge, and pushes a
 * fishing boat leftward from the right edge of the screen. onUpdate then advances m_state through
 * timed steps: a hand pointer appears on the first button, it clicks and activates the controller,
 * and a second boat is spawned beyond the view. The scene then waits for the controller's
 * remaining time to reach zero and, five seconds later, calls initialState to start over.
 */
package com.cyvolin.bb.secondgame.gamecontroller.scene;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Boat.Boat;
import com.cyvolin.bb.secondgame.gameobject.Boat.FishingBoat;
import com.cyvolin.bb.secondgame.gameobject.Equipment.GreenpeaceController;
import com.cyvolin.bb.secondgame.ui.HandPointer;
import com.cyvolin.bb.secondgame.vector.PVector;

public class GreenpeaceDemoScene extends DemoScene {

    private GreenpeaceController m_greenpeaceController;

    public GreenpeaceDemoScene(GameEngine gameEngine) {
        super(gameEngine);
    }

    @Override
    protected void initialState(GameEngine gameEngine) {

        // A new controller is built on every restart, so each loop starts from a controller that
        // has not yet been used.
        m_greenpeaceController = new GreenpeaceController(null);

        // The bar is cleared first because initialState runs again from state 4, and adding
        // without clearing would stack controllers.
        m_equipmentBar.clear();
        m_equipmentBar.addEquipment(m_greenpeaceController);
        m_equipmentBar.startGame();

        // The player starts at x 0, halfway down the screen; for example, a screenHeight of 1080
        // gives y 540.
        m_player.setPosition(0, m_gameEngine.screenHeight / 2.0);
        resetViewPort(gameEngine);
        m_player.regainFullHealth();

        m_input.setHorizontalFactor(0.1);

        FishingBoat boat = new FishingBoat(gameEngine, m_gameEngine.screenHeight);
        // Subtracting the boat's above-sea height from sea level places the boat so that this
        // height sits above the waterline.
        boat.setPosition(m_gameEngine.screenWidth,
                m_gameEngine.seaLevelPositionAbsolute - boat.getAboveSeaHeight());
        // A negative x force moves the boat leftward, toward the player.
        boat.applyForce(new PVector(-m_minSpeedFishingBoat, 0));
        boat.addToGameEngine(gameEngine, Boat.LAYER);

        m_state = 0;
        // State 0 waits one second before the pointer is shown.
        this.startStateTimer(1000);
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis) {
        super.onUpdate(gameEngine, elapsedMillis);

        switch (m_state) {
            case 0:
                if (isStateTimerDone(elapsedMillis)) {
                    PVector position = m_equipmentBar.getPositionFirstButton();
                    m_handPointer = new HandPointer(m_gameEngine);
                    m_handPointer.setPosition(position.x, position.y);
                    m_handPointer.addToGameEngine(m_gameEngine, HandPointer.LAYER);
                    this.startStateTimer(2000);
                    m_state++;
                }
                break;

            case 1:
                if (isStateTimerDone(elapsedMillis)) {
                    m_handPointer.doClick();
                    // The controller is added to the engine at layer 0 before activate is called
                    // on it.
                    m_greenpeaceController.addToGameEngine(m_gameEngine, 0);
                    m_greenpeaceController.activate(m_gameEngine);
                    this.startStateTimer(2000);
                    m_state++;
                }
                break;

            case 2:
                if (isStateTimerDone(elapsedMillis)) {
                    m_handPointer.removeFromGameEngine(gameEngine);
                    FishingBoat boat = new FishingBoat(gameEngine, m_gameEngine.screenHeight / 2);
                    // Spawning one full screen width past the current view's right edge makes the
                    // boat sail in from off screen.
                    boat.setPosition(m_gameEngine.viewPort.getCurrentViewRectangle().right + m_gameEngine.screenWidth,
                            m_gameEngine.seaLevelPositionAbsolute - boat.getAboveSeaHeight());
                    boat.applyForce(new PVector(-m_minSpeedFishingBoat, 0));
                    boat.addToGameEngine(gameEngine, Boat.LAYER);
                    m_state++;
                }
                break;

            case 3:
                // This step has no timer and ends only when the controller reports exactly zero
                // remaining time.
                if (m_greenpeaceController.getRemainingTime() == 0) {
                    this.startStateTimer(5000);
                    m_state++;
                }
                break;

            case 4:
                // After the five-second pause, the whole demo is rebuilt from the start.
                if (isStateTimerDone(elapsedMillis)) initialState(gameEngine);
                break;


        }

    }

}
