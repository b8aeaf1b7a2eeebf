/*
 * Supplies boats that carry a net depth and a net speed. A pooled boat is reused when one is
 * available; otherwise a new one is built through reflection. Either way, the boat gets the same
 * starting push.
 */
package com.cyvolin.bb.secondgame.gameobject;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Boat.AdaptiveFishingBoat;
import com.cyvolin.bb.secondgame.gameobject.Boat.Boat;
import com.cyvolin.bb.secondgame.vector.PVector;

import java.lang.reflect.Constructor;

public class GameObjectGeneratorAdaptiveFishingBoat<T> extends GameObjectGenerator<T> {
	public GameObjectGeneratorAdaptiveFishingBoat(Class<T> type) {
		super(type);
	}
	
	public T generate(GameEngine gameEngine, int initialForce, double netDepth, double netSpeed) {
		T object = getObjectFromList(m_listObject);
		// A recycled boat is reset and gets the new net depth and speed.
		if(object == null) {
			try {
				// getConstructor needs a public constructor whose first parameter is exactly the
				// engine's runtime class, followed by two doubles. Any reflection failure is
				// swallowed and null is returned.
				Constructor<T> constructor = m_type.getConstructor(gameEngine.getClass(), double.class, double.class);
				object = constructor.newInstance(gameEngine, netDepth, netSpeed);
				((Boat)object).applyForce(new PVector(-initialForce ,0));
			}
			catch(ReflectiveOperationException roe) {
				
			}
		}
		else {
			((Boat)object).reset();
			((AdaptiveFishingBoat)object).changeNetDepth(netDepth);
			((AdaptiveFishingBoat)object).changeNetSpeed(netSpeed);
			((Boat)object).applyForce(new PVector(-initialForce, 0));
		}
		return object;
	}
}
