/*
 * A pool of reusable objects of one type: callers hand objects back with add, and subclasses take
 * the oldest one out first, or get null when the pool is empty.
 */
package com.cyvolin.bb.secondgame.gameobject;

import java.util.ArrayList;

public class GameObjectGenerator<T> {
	protected final Class<T> m_type;
	protected final ArrayList<T> m_listObject;

	public void add(T generatedObject) {
		m_listObject.add(generatedObject);
	}

	public GameObjectGenerator(Class<T> type) {
		m_listObject = new ArrayList<>();
		m_type = type;
	}
	
	protected T getObjectFromList(ArrayList<T> listObject) {
		if(listObject.isEmpty()) {
			return null;
		}
		else {
			return listObject.remove(0);
		}
	}
}
