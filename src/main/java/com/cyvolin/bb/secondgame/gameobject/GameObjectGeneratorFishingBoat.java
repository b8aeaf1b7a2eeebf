/*
 * Supplies boats with a net depth, reusing a pooled one when available or else building one
 * through reflection. Each boat is then pushed along negative x by initialForce.
 */
package com.cyvolin.bb.secondgame.gameobject;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Boat.Boat;
import com.cyvolin.bb.secondgame.gameobject.Boat.FishingBoat;
import com.cyvolin.bb.secondgame.vector.PVector;

import java.lang.reflect.Constructor;

public class GameObjectGeneratorFishingBoat<T> extends GameObjectGenerator<T> {
	public GameObjectGeneratorFishingBoat(Class<T> type) {
		super(type);
	}
	
	/**
	 * Unlike the other boat generators, initialForce is a double here.
	 */
	public T generate(GameEngine gameEngine, double initialForce, double netDepth) {
		T object = getObjectFromList(m_listObject);
		if(object == null) {
			try {
				// Needs a public constructor taking exactly the engine's runtime class and a
				// double. Any reflection failure leaves the result null.
				Constructor<T> constructor = m_type.getConstructor(gameEngine.getClass(), double.class);
				object = constructor.newInstance(gameEngine, netDepth);
				((Boat)object).applyForce(new PVector(-initialForce ,0));
			}
			catch(ReflectiveOperationException roe) {
				
			}
		} else {
			((Boat)object).reset();
			((FishingBoat)object).changeNetDepth(netDepth);
			((Boat)object).applyForce(new PVector(-initialForce, 0));
		}
		return object;
	}
}
