/*
 * Supplies boats with a fire rate, reusing a pooled one when available or else building one
 * through reflection. Each boat is then pushed along negative x by initialForce.
 */
package com.cyvolin.bb.secondgame.gameobject;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Boat.Boat;
import com.cyvolin.bb.secondgame.gameobject.Boat.FireBoat;
import com.cyvolin.bb.secondgame.vector.PVector;

import java.lang.reflect.Constructor;

public class GameObjectGeneratorFireBoat<T> extends GameObjectGenerator<T> {
	public GameObjectGeneratorFireBoat(Class<T> type) {
		super(type);
	}
	
	public T generate(GameEngine gameEngine, int initialForce, int fireRate) {
		T object = getObjectFromList(m_listObject);
		if(object == null) {
			try {
				// Needs a public constructor taking exactly the engine's runtime class and an int.
				// Any reflection failure leaves the result null.
				Constructor<T> constructor = m_type.getConstructor(gameEngine.getClass(), int.class);
				object = constructor.newInstance(gameEngine, fireRate);
				((Boat)object).applyForce(new PVector(-initialForce ,0));
			}
			catch(ReflectiveOperationException roe) {
				
			}
		}
		else {
			((Boat)object).reset();
			((FireBoat)object).changeFireRate(fireRate);
			((Boat)object).applyForce(new PVector(-initialForce, 0));
		}
		return object;
	}
}
