/*
 * Groups one object's collision shapes, keeps them in step with the object's position and
 * rotation, and tests them pairwise against another group. Shapes are added to a list, but every
 * query, update and draw walks an array that only finalize() rebuilds from that list. A shape
 * therefore counts only after finalize runs; createAutomaticCircles calls it itself.
 * checkCollision fills and returns one reused CollisionData, and a group switched off by disable
 * is never reported as colliding.
 */
package com.cyvolin.bb.secondgame.collisiondetect;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.cyvolin.bb.secondgame.view.ViewPort;

import java.util.ArrayList;
import java.util.List;

public class CollisionShapes {
    /**
     * New shapes go here; m_collisionShapesArray is the snapshot all other methods use, and only
     * finalize rebuilds it.
     */
    private final List<CollisionShape> m_collisionShapes;
    private CollisionShape[] m_collisionShapesArray;
    private final CollisionData m_collisionData;
    private final Matrix m_matrix;
    private boolean m_isActive;
    private boolean m_xInverted = false;
    private boolean m_yInverted = false;

    public CollisionShapes() {
        m_collisionShapes = new ArrayList<>();
        m_collisionShapesArray = new CollisionShape[0];
        m_collisionData = new CollisionData();
        m_matrix = new Matrix();
        m_isActive = true;
    }

    public void addShapeCircle(double deviationX, double deviationY, double radius) {
        m_collisionShapes.add(new CollisionShapeCircle(deviationX, deviationY, radius));
    }

    public List<CollisionShape> getCollisionShapes() {
        return m_collisionShapes;
    }

    /**
     * Returns the same CollisionData object on every call, so callers must read it before the next
     * call. When collision is false, the other fields still hold the last hit's values.
     */
    public CollisionData checkCollision(CollisionShapes otherCollisionShapes) {
        // Turn it off. This method will turn it on if thre is a collision.
        m_collisionData.collision = false;

        // If either group is disabled, the result is no collision.
        if (!m_isActive || !otherCollisionShapes.isActive()) {
            return m_collisionData;
        }

        int shapes1Size = m_collisionShapesArray.length;
        int shapes2Size = otherCollisionShapes.m_collisionShapesArray.length;

        // Every shape of this group is tested against every shape of the other, and the first hit
        // ends the search. shapeIndex1 indexes this group and shapeIndex2 the other.
        for (int shapeIndex1 = 0; shapeIndex1 < shapes1Size; ++shapeIndex1) {
            for (int shapeIndex2 = 0; shapeIndex2 < shapes2Size; ++shapeIndex2) {
                boolean collision = m_collisionShapesArray[shapeIndex1]
                        .checkCollision(otherCollisionShapes.m_collisionShapesArray[shapeIndex2]);

                if (collision) {
                    m_collisionData.collision = true;
                    m_collisionData.shapeIndex1 = shapeIndex1;
                    m_collisionData.shapeIndex2 = shapeIndex2;
                    // The contact point is computed by this group's shape against the other
                    // group's shape.
                    m_collisionData.collisionPoint =
                            m_collisionShapesArray[shapeIndex1].calculateCollisionPoint(otherCollisionShapes.m_collisionShapesArray[shapeIndex2]);
                    return m_collisionData;
                }
            }
        }

        return m_collisionData;
    }

    public void draw(Canvas canvas, ViewPort viewPort) {
        int size = m_collisionShapesArray.length;
        for (int index = 0; index < size; ++index) {
           m_collisionShapesArray[index].draw(canvas, viewPort);
        }
    }

    /**
     * Fits circles into a width × height box centered on the owner, appends them to any shapes
     * already listed, then finalizes. circleWidth is the radius. For example, 100 × 30 gives
     * round(3.33) = 3 circles of radius 100/3/2 ≈ 16.67 at x ≈ −33.33, 0 and 33.33.
     */
    public void createAutomaticCircles(int shapeAreaWidth, int shapeAreaHeight) {
        boolean oneCircle = true;
        boolean horizontalCircles = true;

        double circleCount = 1;
        double circleWidth = 0;
        double circleStartPos = 0;

        if (shapeAreaWidth > shapeAreaHeight) {
            circleCount = Math.round((double) shapeAreaWidth / (double) shapeAreaHeight);
            circleWidth = shapeAreaWidth / circleCount / 2;
            // -shapeAreaWidth / 2 is integer division, which truncates toward zero, so a width of
            // 101 starts from −50.
            circleStartPos = (-shapeAreaWidth / 2) + circleWidth;
            oneCircle = false;
            horizontalCircles = true;
        }
        else if (shapeAreaWidth == shapeAreaHeight) {
            circleCount = 1;
            // A square gets one centered circle whose radius is half the side in integer division,
            // so a side of 31 gives a radius of 15.
            circleWidth = shapeAreaWidth / 2;
            circleStartPos = 0;
            oneCircle = true;
            horizontalCircles = false;
        }
        else {
            // Taller than wide: the same split as the wide case, laid out along y.
            circleCount = Math.round((double)shapeAreaHeight / (double)shapeAreaWidth);
            circleWidth = shapeAreaHeight / circleCount / 2;
            circleStartPos = (-shapeAreaHeight / 2) + circleWidth;
            oneCircle = false;
            horizontalCircles = false;
        }

        if (oneCircle) {
            addShapeCircle(0, 0, circleWidth);
        }
        else {
            for (int index = 0; index < circleCount; ++index) {
                double circleXPos;
                double circleYPos;

                if (horizontalCircles) {
                    circleXPos = circleStartPos + (index * circleWidth * 2);
                    circleYPos = 0;
                }
                else {
                    circleXPos = 0;
                    circleYPos = circleStartPos + (index * circleWidth * 2);
                }
                // Neighboring circles are two radii apart, so they touch without overlapping.
                addShapeCircle(circleXPos, circleYPos, circleWidth);
            }
        }

        // Rebuilds the array; without it the new circles would not be tested, updated or drawn.
        finalize();
    }

    /**
     * orientation is in degrees, as Matrix.postRotate expects; one matrix rotates about the
     * owner's center and is shared by all shapes for this call.
     */
    public void update(double xCenter, double yCenter, double orientation) {
        if (isEmpty()) {
            return;
        }

        // Reset clears the previous call's rotation, so an orientation of 0 leaves the identity
        // matrix.
        m_matrix.reset();

        if (orientation != 0) {
            m_matrix.postRotate((float) orientation, (float) xCenter, (float) yCenter);
        }

        int size = m_collisionShapesArray.length;
        for (int index = 0; index < size; ++index) {
            m_collisionShapesArray[index].update(xCenter, yCenter, m_matrix);
        }
    }

    public boolean isEmpty() {
        return m_collisionShapesArray.length == 0;
    }

    /**
     * Empties only the list; the array, and with it isEmpty and size, keeps the old shapes until
     * finalize runs.
     */
    public void clear() {
        m_collisionShapes.clear();
    }

    public int size() {
        return m_collisionShapesArray.length;
    }

    /**
     * Overrides Object.finalize but is called directly here; it copies the current list into a new
     * array.
     */
    @Override
    public void finalize() {
        m_collisionShapesArray = new CollisionShape[m_collisionShapes.size()];
        m_collisionShapes.toArray(m_collisionShapesArray);
    }

    /**
     * m_isActive controls whether checkCollision runs; the shapes' own enable and disable only
     * recolor their outlines.
     */
    public void enable() {
        m_isActive = true;

        int count = m_collisionShapesArray.length;
        for (int index = 0; index < count; ++index) {
            m_collisionShapesArray[index].enable();
        }
    }

    public void disable() {
        m_isActive = false;

        int count = m_collisionShapesArray.length;
        for (int index = 0; index < count; ++index) {
            m_collisionShapesArray[index].disable();
        }
    }

    public boolean isActive() {
        return m_isActive;
    }

    /**
     * The flag is forwarded only when it changes, and only to shapes in the current array.
     */
    public void setXInverted(boolean xInverted) {
        if (xInverted != m_xInverted) {
            m_xInverted = xInverted;

            int count = m_collisionShapesArray.length;
            for (int index = 0; index < count; ++index) {
                m_collisionShapesArray[index].setXInverted(xInverted);
            }
        }
    }

    public void setYInverted(boolean yInverted) {
        if (yInverted != m_yInverted) {
            m_yInverted = yInverted;

            int count = m_collisionShapesArray.length;
            for (int index = 0; index < count; ++index) {
                m_collisionShapesArray[index].setYInverted(yInverted);
            }
        }
    }
}
