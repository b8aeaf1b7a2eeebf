/*
 * Supplies pollution objects, either taking one from the pool and resetting it as a Sprite, or
 * building one with an area through reflection.
 */
package com.cyvolin.bb.secondgame.gameobject;

import com.cyvolin.bb.secondgame.engine.GameEngine;

import java.lang.reflect.Constructor;

public class GameObjectGeneratorPollution<T> extends GameObjectGenerator<T> {
	public GameObjectGeneratorPollution(Class<T> type) {
		super(type);
	}
	
	public T generate(GameEngine gameEngine, int area) {
		T object = getObjectFromList(m_listObject);
		if(object == null) {
			try {
				// A reused object keeps its old area, because only a new one receives the area
				// argument.
				Constructor<T> constructor = m_type.getConstructor(gameEngine.getClass(), int.class);
				object = constructor.newInstance(gameEngine, area);
			}
			catch(ReflectiveOperationException roe) {
				
			}
		}
		else {
			((Sprite)object).reset();
		}
		return object;
	}
}
