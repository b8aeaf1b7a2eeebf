/*
 * Three input kinds; each controller constructor passes one to InputControllerBase.
 */
package com.cyvolin.bb.secondgame.input;

public enum InputType {JOYSTICK, TILT, TOUCH}
