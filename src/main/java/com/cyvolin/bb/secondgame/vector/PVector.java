package com.cyvolin.bb.secondgame.vector;

/**
 * Mutable 2D vector of doubles. Every operation changes this vector in place; use copy() first
 * to keep the original.
 */
public class PVector {
    public double x;
    public double y;

    public PVector(double x, double y) {
        this.x = x;
        this.y = y;
    }

    // New vector with the same components
    public PVector copy() {
        return new PVector(x, y);
    }

    public void add(PVector vector) {
        x += vector.x;
        y += vector.y;
    }

    public void add(double addX, double addY) {
        x += addX;
        y += addY;
    }

    public void sub(PVector vector) {
        x -= vector.x;
        y -= vector.y;
    }

    public void mult(double factor) {
        x *= factor;
        y *= factor;
    }

    // Length of the vector
    public double mag() {
        return Math.sqrt(x * x + y * y);
    }

    // Squared length, cheaper than mag() when only comparing lengths
    public double magSq() {
        return x * x + y * y;
    }

    /**
     * Scales the vector to length 1. A zero vector has no direction and stays (0, 0), so a standing
     * sprite gets no friction.
     */
    public void normalize() {
        double length = mag();
        if (length != 0) {
            x /= length;
            y /= length;
        }
    }

    /**
     * Shortens the vector to length max when it is longer; the direction is kept. A shorter vector
     * is left as it is, e.g. (300, 400) limited to 100 gives (60, 80).
     */
    public void limit(double max) {
        if (magSq() > max * max) {
            normalize();
            mult(max);
        }
    }
}
