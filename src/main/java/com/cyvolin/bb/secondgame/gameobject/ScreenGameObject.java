/*
 * Base for game objects that sit on screen. It adds a position vector, a width and height, and a
 * set of collision shapes. It gives empty defaults for drawing and collision handling, which
 * subclasses override. Collision tests compare only the two objects' shape sets.
 */
package com.cyvolin.bb.secondgame.gameobject;

import android.graphics.Canvas;

import com.cyvolin.bb.secondgame.collisiondetect.CollisionData;
import com.cyvolin.bb.secondgame.collisiondetect.CollisionShapes;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.vector.PVector;
import com.cyvolin.bb.secondgame.view.ViewPort;

public abstract class ScreenGameObject extends GameObject {
	/**
	 * Read and written in place; setPosition changes this same vector rather than replacing it.
	 */
	public PVector positionVector = new PVector(0,0);

	protected CollisionShapes m_collisionShapes = new CollisionShapes();

	public int width;
	public int height;

	@Override
	public void onDraw(Canvas canvas, ViewPort port) {

	}

	public void setPosition(double x, double y) {
		positionVector.x = x;
		positionVector.y = y;
	}

	public CollisionShapes collisionShapes() {
		return m_collisionShapes;
	}

	/**
	 * Only the shape sets are passed, not the positions or sizes. The result comes from
	 * CollisionShapes.
	 */
	public CollisionData checkCollision(ScreenGameObject object) {
		return m_collisionShapes.checkCollision(object.m_collisionShapes);
	}

	/**
	 * An object with no shapes reports false here.
	 */
	public boolean hasCollisionShapes() {
		return !m_collisionShapes.isEmpty();
	}

	/**
	 * Returns false unless overridden, so by default an object collides with nothing.
	 */
	public boolean isCollidableWith(ScreenGameObject object) {
		return false;
	}

	/**
	 * Does nothing by default; subclasses override it to react to a collision.
	 */
	public void onCollision(GameEngine gameEngine, ScreenGameObject object, CollisionData collisionData) {

	}
}
