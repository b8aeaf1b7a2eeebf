package com.cyvolin.bb.secondgame;

/**
 * Small maths helpers shared by the game objects.
 */
public class Utilities {

    /**
     * Remainder that always lies in [0, modulus) for a positive modulus, also for negative values,
     * unlike Java's %: modulo(-0.2, 360) gives 359.8 and modulo(370, 360) gives 10.
     */
    public static double modulo(double value, double modulus) {
        double result = value % modulus;
        if (result < 0) {
            result += modulus;
        }
        // A tiny negative remainder plus the modulus can round up to the modulus itself
        if (result >= modulus) {
            result -= modulus;
        }
        return result;
    }
}
