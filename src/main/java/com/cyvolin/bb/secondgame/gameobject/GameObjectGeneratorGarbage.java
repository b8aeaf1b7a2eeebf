/*
 * Supplies garbage objects, either taking one from the pool and resetting it or building one
 * through reflection.
 */
package com.cyvolin.bb.secondgame.gameobject;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Garbage;

import java.lang.reflect.Constructor;

public class GameObjectGeneratorGarbage<T> extends GameObjectGenerator<T> {
	public GameObjectGeneratorGarbage(Class<T> type) {
		super(type);
	}
	
	public T generate(GameEngine gameEngine) {
		T object = getObjectFromList(m_listObject);
		if(object == null) {
			try {
				// Needs a public constructor taking exactly the engine's runtime class. Any
				// reflection failure leaves the result null.
				Constructor<T> constructor = m_type.getConstructor(gameEngine.getClass());
				object = constructor.newInstance(gameEngine);
			}
			catch(ReflectiveOperationException roe) {
				
			}
		}
		else {
			((Garbage)object).reset();
		}
		return object;
	}
}
