/*
 * Loops a demo of the camouflage equipment: the player drifts right from a third of the screen
 * while a Japanese boat sails in from the right. initialState builds a new controller, puts it
 * alone in the equipment bar and spawns the boat. onUpdate shows the hand pointer at once and
 * presses the button 2 s later. It hides the pointer 3 s after that and, 5 s on, expires the
 * camouflage and restarts.
 */
package com.cyvolin.bb.secondgame.gamecontroller.scene;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Boat.Boat;
import com.cyvolin.bb.secondgame.gameobject.Boat.JapaneseBoat;
import com.cyvolin.bb.secondgame.gameobject.Equipment.CamouflageController;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.ScreenGameObject;
import com.cyvolin.bb.secondgame.ui.HandPointer;
import com.cyvolin.bb.secondgame.vector.PVector;

public class CamouflageDemoScene extends DemoScene {

    private CamouflageController m_camouflageController;

    public CamouflageDemoScene(GameEngine gameEngine) {
        super(gameEngine);
    }

    @Override
    protected void initialState(GameEngine gameEngine) {

        m_camouflageController = new CamouflageController(null);

        m_equipmentBar.clear();
        m_equipmentBar.addEquipment(m_camouflageController);
        m_equipmentBar.startGame();

        m_player.setPosition(m_gameEngine.screenWidth / 3.0, m_gameEngine.screenHeight / 2.0);
        resetViewPort(gameEngine);
        m_player.regainFullHealth();

        // The fire rate is drawn from [min, max), e.g. min 20 and max 60 give 20 to 59. max must
        // be greater than min, or nextInt throws IllegalArgumentException.
        int fireRate = m_random.nextInt(m_maxJapaneseBoatFireRate - m_minJapaneseBoatFireRate) + m_minJapaneseBoatFireRate;

        JapaneseBoat japaneseBoat = new JapaneseBoat(gameEngine, fireRate);
        japaneseBoat.setPosition(m_gameEngine.screenWidth, m_gameEngine.seaLevelPositionAbsolute - japaneseBoat.getAboveSeaHeight());
        japaneseBoat.setParent(this);
        // A negative x force at the minimum boat speed sends the boat leftward toward the player.
        japaneseBoat.applyForce(new PVector(- m_minSpeedJapaneseBoat,0));
        japaneseBoat.addToGameEngine(gameEngine, Boat.LAYER);

        m_input.setHorizontalFactor(0.2);

        m_state = 0;
    }

    @Override
    public void childRemoved(GameObject child) {

        ScreenGameObject screenGameObject = (ScreenGameObject) child;
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedTimeMillis) {
        super.onUpdate(gameEngine, elapsedTimeMillis);

        switch (m_state) {
            case 0:
                // Unlike the bubble shield demo, this step has no timer, so the pointer appears on
                // the first update after initialState.
                PVector vector = m_equipmentBar.getPositionFirstButton();

                m_handPointer = new HandPointer(m_gameEngine);
                m_handPointer.setPosition(vector.x, vector.y);
                m_handPointer.addToGameEngine(m_gameEngine, HandPointer.LAYER);

                // start pause and press the equipment button
                startStateTimer(2000);

                m_state++;
                break;
            case 1:
                // press button
                if (isStateTimerDone(elapsedTimeMillis)) {

                    m_handPointer.doClick();

                    m_camouflageController.addToGameEngine(m_gameEngine, 0);

                    m_camouflageController.activate(m_gameEngine);

                    startStateTimer(3000);

                    m_state++;
                }
                break;
            case 2:
                // remove the hand pointer

                if (isStateTimerDone(elapsedTimeMillis)) {
                    m_handPointer.removeFromGameEngine( gameEngine);
                    startStateTimer(5000);
                    m_state++;
                }
                break;
            case 3:
                // wait, then expire the camouflage

                if (isStateTimerDone(elapsedTimeMillis)) {
                    // The camouflage is expired explicitly after 5 s, and the new round then
                    // builds a fresh controller and boat.
                    m_camouflageController.expired(gameEngine);

                    // start over
                    initialState(gameEngine);
                }

                break;
        }

    }
}
