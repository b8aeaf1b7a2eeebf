/*
 * Drives the game in the menu background with simulated input and a hidden player. The constructor
 * sets random rules that produce only garbage, split evenly over six item types, with 20 objects
 * to generate. startGame places the invisible player, installs a slow SimulationInputController,
 * and presets the boat timer. onUpdate adds the frame time to that timer and, each time it passes
 * 20000 ms, launches a fishing boat one screen width to the right of the player.
 */
package com.cyvolin.bb.secondgame.gamecontroller.scene;

import android.graphics.Canvas;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gamecontroller.GameController;
import com.cyvolin.bb.secondgame.gamecontroller.generator.GameObjectType;
import com.cyvolin.bb.secondgame.gamecontroller.generator.RandomRule;
import com.cyvolin.bb.secondgame.gameobject.Boat.Boat;
import com.cyvolin.bb.secondgame.gameobject.Boat.FishingBoat;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.input.SimulationInputController;
import com.cyvolin.bb.secondgame.vector.PVector;
import com.cyvolin.bb.secondgame.view.ViewPort;

public class MenuScene extends GameController {
    private SimulationInputController m_input;
    /**
     * Milliseconds since the last boat spawned, compared against 20000 in onUpdate.
     */
    private long m_elapsedMillies;


    public MenuScene(GameEngine gameEngine) {
        super(gameEngine, null);

        m_randomRuleAll = new RandomRule();
        // Only one category is registered, so the top-level rule can choose nothing but garbage.
        m_randomRuleAll.addRandomWeight(100, GameObjectType.GARBAGE);

        m_randomRuleGarbage = new RandomRule();
        // The six garbage types all get a weight of 20, a total of 120, so none is favoured.
        m_randomRuleGarbage.addRandomWeight(20, GameObjectType.BOTTLE);
        m_randomRuleGarbage.addRandomWeight(20, GameObjectType.CAN);
        m_randomRuleGarbage.addRandomWeight(20, GameObjectType.BAG);
        m_randomRuleGarbage.addRandomWeight(20, GameObjectType.MOUTHMASK);
        m_randomRuleGarbage.addRandomWeight(20, GameObjectType.SMARTPHONE);
        m_randomRuleGarbage.addRandomWeight(20, GameObjectType.TABLET);

        m_numObjectsToGenerate = 20;
    }

    @Override
    public void startGame() {
        super.startGame();
        m_player.setPosition(2000, 500);
        m_input = new SimulationInputController();
        // The very small horizontal factor makes the hidden player, and so the view, drift slowly.
        m_input.setHorizontalFactor(0.01);
        m_gameEngine.setInputController(m_input);

        m_gameEngine.getPlayer().setVisible(false);

        // Presetting the timer to 20000 means the first update with a positive elapsedMillis
        // passes the > 20000 check, so a boat spawns at once; an update of 0 ms waits.
        m_elapsedMillies = 20000;
    }

    @Override
    public void onDraw(Canvas canvas, ViewPort viewPort) {
        super.onDraw(canvas, viewPort);
    }

    @Override
    public void onUpdate(GameEngine gameEngine, long elapsedMillis) {
        super.onUpdate(gameEngine, elapsedMillis);

        m_elapsedMillies += elapsedMillis;

        if (m_elapsedMillies > 20000) {
            // The timer is reset to 0 and not reduced by 20000, so any overshoot is dropped; for
            // example, 20016 becomes 0.
            m_elapsedMillies = 0;
            Boat boat = new FishingBoat(gameEngine, 400.0);
            // The boat's x is the player's x plus one screen width, so it appears ahead of the
            // drifting view.
            boat.setPosition(m_player.positionVector.x + gameEngine.screenWidth, gameEngine.seaLevelPositionAbsolute - boat.getAboveSeaHeight());
            boat.addToGameEngine(gameEngine, Boat.LAYER);
            boat.applyForce(new PVector(-200, 0));
        }
    }

    @Override
    public void childRemoved(GameObject removedGameObject) {
        super.childRemoved(removedGameObject);
    }
}
