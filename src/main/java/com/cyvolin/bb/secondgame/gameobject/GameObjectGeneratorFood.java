/*
 * Supplies food objects with a given health, reusing a pooled one when available or else building
 * one through reflection.
 */
package com.cyvolin.bb.secondgame.gameobject;

import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.gameobject.Food.Food;

import java.lang.reflect.Constructor;

public class GameObjectGeneratorFood<T> extends GameObjectGenerator<T> {
	public GameObjectGeneratorFood(Class<T> type) {
		super(type);
	}
	
	public T generate(GameEngine gameEngine, int foodHealth) {
		T object = getObjectFromList(m_listObject);
		if(object == null) {
			try {
				// Needs a public constructor taking the engine's runtime class and an int. A
				// reused object is reset before its health is changed.
				Constructor<T> constructor = m_type.getConstructor(gameEngine.getClass(), int.class);
				object = constructor.newInstance(gameEngine, foodHealth);
			}
			catch(ReflectiveOperationException roe) {
				
			}
		}
		else {
			((Food)object).reset();
			((Food)object).changeHealth(foodHealth);
		}
		return object;
	}
}
