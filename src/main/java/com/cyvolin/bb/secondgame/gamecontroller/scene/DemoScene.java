/*
 * Base for scripted demo scenes that steer the player through a SimulationInputController and step
 * through a numbered state machine kept in m_state. startGame adds a health bar and an equipment
 * bar and only then calls initialState, so subclasses can fill the bar there. The state timer
 * counts the update time passed in by the subclass rather than reading a clock.
 */
package com.cyvolin.bb.secondgame.gamecontroller.scene;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gamecontroller.GameController;
import com.cyvolin.bb.secondgame.input.SimulationInputController;
import com.cyvolin.bb.secondgame.ui.EquipmentBar;
import com.cyvolin.bb.secondgame.ui.HandPointer;
import com.cyvolin.bb.secondgame.ui.HealthBar;

abstract public class DemoScene extends GameController {

    protected int m_state = 0;
    protected boolean m_stateTimerEnable = false;
    protected long m_stateTimerTime = 0;
    protected long m_stateTimerMax = 0;

    protected EquipmentBar m_equipmentBar;

    protected SimulationInputController m_input;

    protected HandPointer m_handPointer;

    abstract protected void initialState(GameEngine gameEngine);

    protected void startStateTimer(long maxTime) {
        m_stateTimerEnable = true;
        m_stateTimerMax = maxTime;
        m_stateTimerTime = 0;
    }

    /**
     * The time is added after the check, so this returns true one call after the total exceeds the
     * limit and then disables the timer. With max 1000 and 16 ms steps, the total reaches 1008 on
     * the 63rd call and the 64th call returns true. With no timer running, it returns true at
     * once.
     */
    protected boolean isStateTimerDone(long updateTimeMillis) {
        if (m_stateTimerEnable) {
            if (m_stateTimerTime > m_stateTimerMax) {
                m_stateTimerEnable = false;
                return true;
            } else {
                m_stateTimerTime += updateTimeMillis;
                return false;
            }
        } else {
            return true;
        }
    }


    public DemoScene(GameEngine gameEngine) {
        super(gameEngine, null);
        // The simulated input is installed on the engine at construction, and scenes steer the
        // player through its horizontal and vertical factors.
        m_input = new SimulationInputController();
        m_gameEngine.setInputController(m_input);
    }

    @Override
    public void startGame() {
        super.startGame();

        // add healthbar to the game engine
        HealthBar healthBar = new HealthBar(m_gameEngine, m_player);
        healthBar.addToGameEngine(m_gameEngine, HealthBar.LAYER);

        m_equipmentBar = new EquipmentBar(m_gameEngine);
        m_equipmentBar.addToGameEngine(m_gameEngine, EquipmentBar.LAYER);

        initialState(m_gameEngine);
    }

    /**
     * Only the left and right edges of the view are moved back to 0 and screenWidth.
     */
    public void resetViewPort(GameEngine gameEngine) {
        gameEngine.viewPort.getCurrentViewRectangle().left = 0;
        gameEngine.viewPort.getCurrentViewRectangle().right = gameEngine.screenWidth;
    }



}
