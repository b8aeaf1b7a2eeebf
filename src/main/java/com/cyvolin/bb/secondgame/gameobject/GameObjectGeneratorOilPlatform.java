/*
 * Supplies oil platforms, either taking one from the pool and resetting it as a Sprite, or
 * building one through reflection with a strength and a reward.
 */
package com.cyvolin.bb.secondgame.gameobject;

import com.cyvolin.bb.secondgame.engine.GameEngine;

import java.lang.reflect.Constructor;

public class GameObjectGeneratorOilPlatform<T> extends GameObjectGenerator<T> {
	public GameObjectGeneratorOilPlatform(Class<T> type) {
		super(type);
	}
	
	/**
	 * a_strength and a_reward are used only when building; a recycled platform is just reset.
	 */
	public T generate(GameEngine gameEngine, int a_strength, int a_reward) {
		T object = getObjectFromList(m_listObject);
		if(object == null) {
			try {
				// Needs a public constructor taking the engine's runtime class and two ints. Any
				// reflection failure returns null.
				Constructor<T> constructor = m_type.getConstructor(gameEngine.getClass(), int.class, int.class);
				object = constructor.newInstance(gameEngine, a_strength, a_reward);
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
