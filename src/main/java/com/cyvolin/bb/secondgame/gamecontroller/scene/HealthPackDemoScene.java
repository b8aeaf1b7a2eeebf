/*
 * Runs a looping demo of the health pack, driven by the player's collision with a box.
 * initialState puts one controller on the bar, resets the player, and places a Box at the screen
 * centre as a child of this scene. When the box is removed, childRemoved sets m_hitBox, which lets
 * onUpdate leave state 0. From there a hand pointer clicks the first button, activates the
 * controller, disappears, and after five seconds the scene restarts.
 */
package com.cyvolin.bb.secondgame.gamecontroller.scene;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Box;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Garbage;
import com.cyvolin.bb.secondgame.gameobject.Equipment.HealthPackController;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.ScreenGameObject;
import com.cyvolin.bb.secondgame.ui.HandPointer;
import com.cyvolin.bb.secondgame.vector.PVector;

public class HealthPackDemoScene extends DemoScene {

    private HealthPackController m_healthPackController;
    /**
     * Set only by childRemoved and cleared on each restart, so every loop waits for its own box to
     * be removed.
     */
    private boolean m_hitBox = false;

    public HealthPackDemoScene(GameEngine gameEngine) {
        super(gameEngine);
    }

    @Override
    protected void initialState(GameEngine gameEngine) {
        m_healthPackController = new HealthPackController(null);

        m_equipmentBar.clear();
        m_equipmentBar.addEquipment(m_healthPackController);
        m_equipmentBar.startGame();

        m_player.setPosition(0, m_gameEngine.screenHeight / 2.0);
        resetViewPort(gameEngine);
        m_player.regainFullHealth();
        m_input.setHorizontalFactor(0.1);

        Box box = new Box(gameEngine);
        box.setPosition(m_gameEngine.screenWidth / 2.0, m_gameEngine.screenHeight / 2.0);
        // Making the scene the box's parent is what routes the box's removal to childRemoved
        // below.
        box.setParent(this);
        box.addToGameEngine(gameEngine, Garbage.LAYER);

        m_state = 0;
        // This flag is reset after the box is added, so the loop starts again only after the new
        // box is hit.
        m_hitBox = false;
    }

    @Override
    public void childRemoved(GameObject removedGameObject) {
        // Each removed child is cast to ScreenGameObject, and only a Box counts as a hit.
        ScreenGameObject sgo = (ScreenGameObject) removedGameObject;

        if (sgo instanceof Box) {
            m_hitBox = true;
        }
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis) {
        super.onUpdate(gameEngine, elapsedMillis);

        switch (m_state) {

            case 0:
                if (m_hitBox) {
                    // Zeroing the horizontal factor stops the simulated horizontal drift while the
                    // pointer demonstrates the button.
                    m_input.setHorizontalFactor(0);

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
                    m_healthPackController.addToGameEngine(m_gameEngine, 0);
                    m_healthPackController.activate(m_gameEngine);
                    this.startStateTimer(2000);
                    m_state++;
                }
                break;

            case 2:
                if (isStateTimerDone(elapsedMillis)) {
                    m_handPointer.removeFromGameEngine(gameEngine);
                    // The pointer is removed, and the health pack's effect stays visible for five
                    // seconds before the reset.
                    this.startStateTimer(5000);
                    m_state++;
                }
                break;

            case 3:
                if (isStateTimerDone(elapsedMillis)) initialState(gameEngine);
                break;


        }

    }
}
