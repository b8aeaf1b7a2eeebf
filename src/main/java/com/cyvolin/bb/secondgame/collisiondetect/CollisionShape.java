/*
 * Contract for a collider: it tests and locates contact with another shape, follows its owner's
 * center and rotation through update, draws its outline through the view port, and accepts enable,
 * disable and axis-mirroring calls.
 */
package com.cyvolin.bb.secondgame.collisiondetect;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.cyvolin.bb.secondgame.vector.PVector;
import com.cyvolin.bb.secondgame.view.ViewPort;

public interface CollisionShape {
    void draw(Canvas canvas, ViewPort viewPort);
    boolean checkCollision(CollisionShape shape);
    PVector calculateCollisionPoint(CollisionShape otherShape);
    void update(double xCenter, double yCenter, Matrix orientation);
    void enable();
    void disable();
    void setXInverted(boolean inverted);
    void setYInverted(boolean inverted);
}
