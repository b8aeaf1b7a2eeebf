/*
 * Runs a self-playing tutorial for the speed rocket equipment using DemoScene's input, state timer
 * and hand pointer. initialState makes a fresh controller the only equipment button and sends the
 * player right at full horizontal factor. It also launches a fishing boat from the right screen
 * edge toward the player and starts a 1 s timer. onUpdate then moves through stages: point at the
 * button, click and activate the rocket, spawn a second boat, wait for the rocket's remaining time
 * to reach 0, then pause 5 s and reset.
 */
package com.cyvolin.bb.secondgame.gamecontroller.scene;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Boat.Boat;
import com.cyvolin.bb.secondgame.gameobject.Boat.FishingBoat;
import com.cyvolin.bb.secondgame.gameobject.Equipment.SpeedRocketController;
import com.cyvolin.bb.secondgame.ui.HandPointer;
import com.cyvolin.bb.secondgame.vector.PVector;

public class SpeedRocketDemoScene extends DemoScene
{
    private SpeedRocketController m_speedRocketController;

    public SpeedRocketDemoScene(GameEngine gameEngine)
    {
        super(gameEngine);
    }

    @Override
    protected void initialState(GameEngine gameEngine)
    {

        // A new controller is made on every reset, so each loop starts with a fresh one.
        m_speedRocketController = new SpeedRocketController(null);
        m_equipmentBar.clear();
        m_equipmentBar.addEquipment(m_speedRocketController);
        m_equipmentBar.startGame();

        m_player.setPosition(0, m_gameEngine.screenHeight / 2.0);
        resetViewPort(gameEngine);

        m_player.regainFullHealth();
        m_input.setHorizontalFactor(1);

        FishingBoat boat = new FishingBoat(gameEngine, m_gameEngine.screenHeight);
        // The boat starts at x equal to screenWidth, the right edge of the reset view. Its y is
        // getAboveSeaHeight above seaLevelPositionAbsolute, so the part above that height sits
        // over sea level.
        boat.setPosition(m_gameEngine.screenWidth, (m_gameEngine.seaLevelPositionAbsolute - boat.getAboveSeaHeight()));
        // The negative x force sends the boat left, toward the player.
        boat.applyForce(new PVector(-m_minSpeedFishingBoat, 0));
        boat.addToGameEngine(gameEngine, Boat.LAYER);

        m_state = 0;
        // Stage 0 acts only after this 1 s timer finishes.
        startStateTimer(1000);
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillies)
    {
        super.onUpdate(gameEngine, elapsedMillies);
        switch(m_state)
        {
            case 0:

                if (isStateTimerDone(elapsedMillies)) {

                    PVector positionEquipment = m_equipmentBar.getPositionFirstButton();

                    m_handPointer = new HandPointer(m_gameEngine);
                    m_handPointer.setPosition(positionEquipment.x, positionEquipment.y);
                    m_handPointer.addToGameEngine(m_gameEngine, HandPointer.LAYER);

                    startStateTimer(2000);
                    m_state++;
                }

                break;
            case 1:
                if (isStateTimerDone(elapsedMillies)) {
                    // The click animation and the rocket's activation happen on the same update.
                    // The controller is added at layer 0 before activate is called.
                    m_handPointer.doClick();
                    m_speedRocketController.addToGameEngine(m_gameEngine, 0);
                    m_speedRocketController.activate(m_gameEngine);
                    startStateTimer(2000);
                    m_state++;
                }
                break;
            case 2:
                if (isStateTimerDone(elapsedMillies)) {
                    m_handPointer.removeFromGameEngine(gameEngine);

                    // The second boat gets half the screen height as its constructor argument,
                    // where the first boat got the full height.
                    FishingBoat boat = new FishingBoat(gameEngine, m_gameEngine.screenHeight/2);
                    // It is placed one screen width beyond the current right edge of the view, so
                    // it starts off screen ahead of the moving player.
                    boat.setPosition((m_gameEngine.viewPort.getCurrentViewRectangle().right + m_gameEngine.screenWidth), m_gameEngine.seaLevelPositionAbsolute - boat.getAboveSeaHeight());
                    boat.applyForce(new PVector(-m_minSpeedFishingBoat, 0));
                    boat.addToGameEngine(gameEngine, Boat.LAYER);

                    m_state++;
                }
                break;

            case 3:
                // This stage waits until the rocket reports exactly 0 remaining time, then starts
                // the 5 s pause before the reset.
                if (m_speedRocketController.getRemainingTime() == 0) {
                    startStateTimer(5000);
                    m_state++;
                }
                break;

            case 4:

                if (isStateTimerDone(elapsedMillies)) {
                    initialState(gameEngine);
                }
                break;

            default:
                break;

        }
    }
}
