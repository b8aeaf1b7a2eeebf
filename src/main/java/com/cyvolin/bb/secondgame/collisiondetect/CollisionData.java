/*
 * Mutable result of one group-against-group test; shapeIndex1 and shapeIndex2 index the first and
 * second group's shapes.
 */
package com.cyvolin.bb.secondgame.collisiondetect;

import com.cyvolin.bb.secondgame.vector.PVector;

public class CollisionData {
    public boolean collision;
    public PVector collisionPoint;
    public int shapeIndex1;
    public int shapeIndex2;
}
