package com.cyvolin.bb.secondgame.gameobject;

import android.graphics.Canvas;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.view.ViewPort;

/**
 * Base for everything the engine updates and draws; it tracks engine membership so removal runs
 * once.
 */
public abstract class GameObject {
	public int layer = 0;

	private GameObject m_parent = null;

	private boolean m_isInGameEngine = false;

	public abstract void startGame();
	public abstract void onUpdate(GameEngine gameEngine, long elapsedMillis);
	public abstract void onDraw(Canvas canvas, ViewPort port);

	public abstract void childRemoved(GameObject child); // called by child when removed from gameengine

	/**
	 * The layer goes to the engine only; this object's layer field is left as it was.
	 */
	public void addToGameEngine(GameEngine gameEngine, int layer) {
		gameEngine.addGameObject(this, layer);
		m_isInGameEngine = true;
	}

	public void removeFromGameEngine(GameEngine gameEngine) {
		// A second remove neither calls the engine again nor notifies the parent twice.
		if(m_isInGameEngine) {
			gameEngine.removeGameObject(this);
			// Cleared before the parent hears of it, since the parent may add this object again.
			m_isInGameEngine = false;

			if(m_parent != null) {
				m_parent.childRemoved(this);
			}
		}
	}

	public void setLayer(int newLayer) {
		layer = newLayer;
	}

	public void setParent(GameObject parent) {
		m_parent = parent;
	}

}
