/*
 * Supplies reward objects, either taking one from the pool and resetting it as a Sprite, or
 * building one through reflection.
 */
package com.cyvolin.bb.secondgame.gameobject;

import com.cyvolin.bb.secondgame.engine.GameEngine;

import java.lang.reflect.Constructor;

public class GameObjectGeneratorReward<T> extends GameObjectGenerator<T> {
	public GameObjectGeneratorReward(Class<T> type) {
		super(type);
	}
	
	public T generate(GameEngine gameEngine) {
		T object = getObjectFromList(m_listObject);
		if(object == null) {
			try {
				// Needs a public constructor taking exactly the engine's runtime class. Any
				// reflection failure returns null.
				Constructor<T> constructor = m_type.getConstructor(gameEngine.getClass());
				object = constructor.newInstance(gameEngine);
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
