/*
 * Supplies boats, reusing a pooled one when available or else building one through reflection.
 * Each boat is then pushed along negative x by initialForce.
 */
package com.cyvolin.bb.secondgame.gameobject;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Boat.Boat;
import com.cyvolin.bb.secondgame.vector.PVector;

import java.lang.reflect.Constructor;

public class GameObjectGeneratorBoat<T> extends GameObjectGenerator<T> {
	public GameObjectGeneratorBoat(Class<T> type) {
		super(type);
	}
	
	public T generate(GameEngine gameEngine, int initialForce) {
		T object = getObjectFromList(m_listObject);
		if(object == null) {
			try {
				// Needs a public constructor taking exactly the engine's runtime class. If
				// reflection fails, the exception is swallowed and null is returned.
				Constructor<T> constructor = m_type.getConstructor(gameEngine.getClass());
				object = constructor.newInstance(gameEngine);
				((Boat)object).applyForce(new PVector(-initialForce ,0));
			}
			catch(ReflectiveOperationException roe) {
				
			}
		} else {
			((Boat)object).reset();
			((Boat)object).applyForce(new PVector(-initialForce ,0));
		}
		return object;
	}
}
