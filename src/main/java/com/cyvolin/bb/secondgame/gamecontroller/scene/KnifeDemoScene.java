/*
 * Runs a looping demo of the knife equipment, triggered when the player is captured. initialState
 * puts one knife controller on the bar, places the player a third of the way across the screen,
 * and sends a small fishing boat leftward from the right edge as a child of this scene. onUpdate
 * waits in state 0 for m_player.isCaptured(), then shows a hand pointer, clicks and activates the
 * knife, and resumes horizontal drift. After three more seconds it calls initialState again.
 */
package com.cyvolin.bb.secondgame.gamecontroller.scene;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Boat.Boat;
import com.cyvolin.bb.secondgame.gameobject.Boat.FishingBoat;
import com.cyvolin.bb.secondgame.gameobject.Equipment.KnifeController;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.ScreenGameObject;
import com.cyvolin.bb.secondgame.ui.HandPointer;
import com.cyvolin.bb.secondgame.vector.PVector;

public class KnifeDemoScene extends DemoScene {
    private KnifeController m_knifeController;

    public KnifeDemoScene(GameEngine gameEngine) {
        super(gameEngine);
    }

    @Override
    protected void initialState(GameEngine gameEngine) {
        m_knifeController = new KnifeController(null);

        m_equipmentBar.clear();
        m_equipmentBar.addEquipment(m_knifeController);
        m_equipmentBar.startGame();

        // Starting a third of the way across, rather than at x 0, leaves room for the boat to
        // reach the player soon.
        m_player.setPosition(m_gameEngine.screenWidth / 3.0, m_gameEngine.screenHeight / 2.0);
        resetViewPort(gameEngine);
        m_player.regainFullHealth();

        // The size argument is screenHeight / 12.0, which is much smaller than the boats in the
        // other demos.
        FishingBoat boat = new FishingBoat(gameEngine, m_gameEngine.screenHeight / 12.0);
        boat.setPosition(m_gameEngine.screenWidth,
                m_gameEngine.seaLevelPositionAbsolute - boat.getAboveSeaHeight());
        boat.setParent(this);
        boat.applyForce(new PVector(-m_minSpeedFishingBoat, 0));
        boat.addToGameEngine(gameEngine, Boat.LAYER);

        m_state = 0;
    }

    /**
     * This override does not call super, so the removal of the boat child starts no scene logic
     * here.
     */
    @Override
    public void childRemoved(GameObject removedGameObject) {
        ScreenGameObject sgo = (ScreenGameObject) removedGameObject;
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis) {
        super.onUpdate(gameEngine, elapsedMillis);

        switch(m_state) {
            case 0:
                // The script waits on the player's capture, not on a timer, so how long this takes
                // depends on when the boat reaches the player.
                if (m_player.isCaptured()) {
                    m_input.setHorizontalFactor(0);

                    PVector position = m_equipmentBar.getPositionFirstButton();
                    m_handPointer = new HandPointer(m_gameEngine);
                    m_handPointer.setPosition(position.x, position.y);
                    m_handPointer.addToGameEngine(m_gameEngine, HandPointer.LAYER);
                    this.startStateTimer(1000);
                    m_state++;
                }
                break;

            case 1:
                if (isStateTimerDone(elapsedMillis)) {
                    m_handPointer.doClick();
                    m_knifeController.addToGameEngine(m_gameEngine, 0);
                    m_knifeController.activate(m_gameEngine);
                    // The knife is given three seconds to act before the pointer goes away.
                    this.startStateTimer(3000);
                    m_state++;
                }
                break;

            case 2:
                if (isStateTimerDone(elapsedMillis)) {
                    // Horizontal drift resumes at 0.3, faster than the other demos use, so the
                    // freed player moves off visibly.
                    m_input.setHorizontalFactor(0.3);
                    m_handPointer.removeFromGameEngine(gameEngine);
                    this.startStateTimer(3000);
                    m_state++;
                }
                break;

            case 3:
                if (isStateTimerDone(elapsedMillis)) initialState(gameEngine);
                break;
        }

    }
}
