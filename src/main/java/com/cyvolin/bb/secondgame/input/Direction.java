/*
 * Four directions plus NONE; declaration order fixes each ordinal() value.
 */
package com.cyvolin.bb.secondgame.input;

public enum Direction {LEFT, UP, RIGHT, DOWN, NONE}
