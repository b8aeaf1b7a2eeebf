/*
 * Pairs two game objects and compares pairs by reference identity; order matters, so a pair (A, B)
 * does not equal (B, A).
 */
package com.cyvolin.bb.secondgame.collisiondetect;

import com.cyvolin.bb.secondgame.gameobject.ScreenGameObject;

public class Collision {
    private ScreenGameObject m_objectA;
    private ScreenGameObject m_objectB;

    public Collision(ScreenGameObject objectA, ScreenGameObject objectB) {
        m_objectA = objectA;
        m_objectB = objectB;
    }

    public boolean equalTo(Collision other) {
        return (m_objectA == other.m_objectA)
                && (m_objectB == other.m_objectB);
    }
}
