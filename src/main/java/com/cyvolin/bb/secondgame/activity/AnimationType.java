/*
 * Selects which sequence AnimationHelper starts or stops.
 */
package com.cyvolin.bb.secondgame.activity;

public enum AnimationType {
    ANIMATION_LEVEL_END,
    ANIMATION_ADREWARD_BUTTON
}
