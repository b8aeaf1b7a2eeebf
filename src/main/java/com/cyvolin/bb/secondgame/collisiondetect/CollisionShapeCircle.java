/*
 * A circle collider placed at an offset from its owner's center and turned with the owner through
 * a rotation matrix. It collides with other circles by comparing center distance with the sum of
 * radii, and it draws itself as a yellow or red outline.
 */
package com.cyvolin.bb.secondgame.collisiondetect;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import com.cyvolin.bb.secondgame.vector.PVector;
import com.cyvolin.bb.secondgame.view.ViewPort;

public class CollisionShapeCircle implements CollisionShape {
    private Paint m_paint;
    /**
     * Cleared when both offsets are zero: a circle on the owner's center stays there under any
     * rotation, so update can skip the matrix.
     */
    private boolean m_needMatrixTranslation = true;
    private boolean m_xInverted = false;
    private boolean m_yInverted = false;

    public float radius;
    public PVector centerVector;
    /**
     * Offset of this circle's center from the owner's center, before mirroring and rotation.
     */
    private double m_deviationX;
    private double m_deviationY;

    public CollisionShapeCircle(double deviationX, double deviationY, double radius) {
        centerVector = new PVector(0, 0);
        this.radius = (float) radius;
        m_deviationX = deviationX;
        m_deviationY = deviationY;

        m_paint = new Paint();
        m_paint.setStyle(Paint.Style.STROKE);
        m_paint.setStrokeWidth(1);
        m_paint.setColor(Color.YELLOW);

        if ((deviationX == 0) && (deviationY == 0)) {
            m_needMatrixTranslation = false;
        }
    }

    @Override
    public void draw(Canvas canvas, ViewPort viewPort) {
        // Only the center goes through the view port; the radius is drawn as stored, unscaled.
        PVector screenVector = viewPort.translateGamePositionToScreen(centerVector);

        canvas.drawCircle((float) screenVector.x, (float) screenVector.y, radius, m_paint);
    }

    @Override
    public boolean checkCollision(CollisionShape shape) {
        boolean isCollision = false;
        if (shape instanceof CollisionShapeCircle) {
            CollisionShapeCircle shapeCircle2 = (CollisionShapeCircle) shape;
            // The differences are truncated to int before squaring, so centers 9.9 apart on x
            // count as 9 apart.
            int dx = (int)(shapeCircle2.centerVector.x - this.centerVector.x);
            int dy = (int)(shapeCircle2.centerVector.y - this.centerVector.y);
            float radiiSum = shapeCircle2.radius + this.radius;
            // Strict less-than: two circles of radius 5 with centers 10 apart give 100, which is
            // not below 100, so they touch without colliding. Any non-circle shape logs an error
            // and returns false.
            if ((dx * dx) + (dy * dy) < radiiSum * radiiSum) {
                isCollision = true;
            }
        }
        else {
            Log.e("CollisionShapeCircle", "checkCollision() unsupported shape!");
        }

        return isCollision;
    }

    @Override
    public PVector calculateCollisionPoint(CollisionShape otherShape) {
        PVector collisionPoint = new PVector(0, 0);
        if (otherShape instanceof CollisionShapeCircle) {
            CollisionShapeCircle shapeCircle2 = (CollisionShapeCircle) otherShape;
            // The contact point is the midpoint of the two centers, whatever the radii; for any
            // other shape it stays at (0, 0).
            collisionPoint.x = this.centerVector.x + (shapeCircle2.centerVector.x - this.centerVector.x) / 2;
            collisionPoint.y = this.centerVector.y + (shapeCircle2.centerVector.y - this.centerVector.y) / 2;
        }
        else {
            Log.e("CollisionShapeCircle", "calculateCollisionPoint() unsupported shape!");
        }

        return collisionPoint;
    }

    @Override
    public void update(double xCenter, double yCenter, Matrix orientation) {
        float xDeviation = 0, yDeviation = 0;

        if (m_needMatrixTranslation) {
            // Mirroring flips the sign of the offset, then the point is rotated about the owner's
            // center. With offset (10, 0), owner at (100, 50) and 90 degrees, (110, 50) becomes
            // (100, 60).
            xDeviation = (float) (m_xInverted ? xCenter - m_deviationX : xCenter + m_deviationX);
            yDeviation = (float) (m_yInverted ? yCenter - m_deviationY : yCenter + m_deviationY);
            float[] pointArray = {xDeviation, yDeviation};
            orientation.mapPoints(pointArray);
            centerVector.x = pointArray[0];
            centerVector.y = pointArray[1];
        }
        else {
            // Both offsets are zero on this branch, so the center is the owner's center and
            // mirroring and rotation have no effect.
            centerVector.x = xCenter + m_deviationX;
            centerVector.y = yCenter + m_deviationY;
        }
    }

    @Override
    public void enable() {
        // enable and disable only change the outline color: yellow when enabled, red when
        // disabled.
        m_paint.setColor(Color.YELLOW);
    }

    @Override
    public void disable() {
        m_paint.setColor(Color.RED);
    }

    @Override
    public void setXInverted(boolean xInverted) {
        m_xInverted = xInverted;
    }

    @Override
    public void setYInverted(boolean yInverted) {
        m_yInverted = yInverted;
    }
}
