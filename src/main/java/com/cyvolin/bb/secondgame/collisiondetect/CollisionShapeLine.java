/*
 * A fixed line collider between two points. It is tested against circles by solving for where the
 * circle meets the line. update leaves it in place, so it keeps the coordinates it was built with.
 */
package com.cyvolin.bb.secondgame.collisiondetect;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import com.cyvolin.bb.secondgame.vector.PVector;
import com.cyvolin.bb.secondgame.view.ViewPort;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CollisionShapeLine implements CollisionShape {
    private final Paint m_paint;
    /**
     * Stored by reference, so changing the vector passed in, or the one returned by getStart or
     * getEnd, moves the line.
     */
    private final PVector m_start;
    private final PVector m_end;
    private boolean m_xInverted = false;
    private boolean m_yInverted = false;

    public CollisionShapeLine(PVector start, PVector end) {
        m_paint = new Paint();
        m_paint.setStyle(Paint.Style.STROKE);
        m_paint.setStrokeWidth(1);
        m_paint.setColor(Color.YELLOW);

        m_start = start;
        m_end   = end;
    }

    public PVector getStart() {
        return m_start;
    }

    public PVector getEnd() {
        return m_end;
    }

    @Override
    public void draw(Canvas canvas, ViewPort viewPort) {
        // The view port hands back one shared vector, so the start is read before the end is
        // translated.
        PVector screenStart = viewPort.translateGamePositionToScreen(m_start);
        float startX = (float) screenStart.x, startY = (float) screenStart.y;
        PVector screenEnd = viewPort.translateGamePositionToScreen(m_end);
        canvas.drawLine(startX, startY, (float) screenEnd.x, (float) screenEnd.y, m_paint);
    }

    @Override
    public boolean checkCollision(CollisionShape shape) {
        boolean isCollision = false;
        if (shape instanceof CollisionShapeCircle) {
            CollisionShapeCircle shapeCircle2 = (CollisionShapeCircle) shape;
            // Any intersection point counts as a hit; other shape types log an error and give
            // false.
            isCollision = getCircleLineIntersectionPoints(this.m_start, this.m_end, shapeCircle2.centerVector, shapeCircle2.radius).size() > 0;
        }
        else {
            Log.e("CollisionShapeCircle", "checkCollision() unsupported shape!");
        }

        return isCollision;
    }

    /**
     * Returns 0, 1 or 2 points where the circle meets the line through start and end; the line
     * parameter is not limited to the stretch between them. With P = start + s·delta, setting |P −
     * center|² = r² gives s² + 2·dotProd·s + (a² + b² − r²)/deltaLengthSq = 0, whose roots are s =
     * −dotProd ± sqrt(sqrtPart).
     */
    public static List<PVector> getCircleLineIntersectionPoints(PVector start, PVector end,
                                                                PVector center, double radius) {

        double deltaX = end.x - start.x;
        double deltaY = end.y - start.y;

        double a = start.x - center.x;
        double b = start.y - center.y;

        double radiusSq = radius * radius;
        double deltaLengthSq = deltaX * deltaX + deltaY * deltaY;

        double dotProd = (deltaX * a + deltaY * b)/deltaLengthSq;
        double sqrtPart = dotProd * dotProd - (a * a + b * b - radiusSq)/deltaLengthSq;

        // No intersection
        if (sqrtPart < 0) {
            return Collections.emptyList();
        }

        double sqrt = Math.sqrt(sqrtPart);
        // Example: start (0,0), end (10,0), center (5,0), radius 2 give dotProd = −0.5 and
        // sqrtPart = 0.25 − 0.21 = 0.04, so sqrt = 0.2, point1 = (3,0) and point2 = (7,0). point1
        // is the point nearer start in the direction of end.
        double point1x = start.x - (dotProd + sqrt) * deltaX;
        double point1y = start.y - (dotProd + sqrt) * deltaY;
        PVector point1 = new PVector(point1x, point1y);

        // One intersection point...
        if (sqrtPart == 0) {
            return Collections.singletonList(point1);
        }

        // Else two...
        double point2x = start.x - (dotProd - sqrt) * deltaX;
        double point2y = start.y - (dotProd - sqrt) * deltaY;
        PVector point2 = new PVector(point2x, point2y);

        return Arrays.asList(point1, point2);
    }

    @Override
    public PVector calculateCollisionPoint(CollisionShape otherShape) {
        PVector collisionPoint = new PVector(0, 0);
        if (otherShape instanceof CollisionShapeCircle) {
            CollisionShapeCircle shapeCircle2 = (CollisionShapeCircle) otherShape;
            List<PVector> points = getCircleLineIntersectionPoints(m_start, m_end, shapeCircle2.centerVector, shapeCircle2.radius);

            // Requires the line to meet the circle, as checkCollision reports; on an empty list
            // get(0) throws IndexOutOfBoundsException. The first point, nearer start, is the one
            // returned.
            collisionPoint = points.get(0);
        }
        else {
            Log.e("CollisionShapeCircle", "calculateCollisionPoint() unsupported shape!");
        }

        return collisionPoint;
    }

    /**
     * Does nothing: the line ignores the owner's position and rotation.
     */
    @Override
    public void update(double x, double y, Matrix orientation) {
    }

    @Override
    public void enable() {
        // Only the outline color changes.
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
