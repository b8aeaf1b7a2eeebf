/*
 * Ties each of six constants to a string resource ID returned by getHintID; unlike Hint, it offers
 * no random pick.
 */
package com.cyvolin.bb.secondgame.hint;

import com.cyvolin.bb.secondgame.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum LevelEndHint {
    NO_FOOD(R.string.levelendhint_NO_FOOD),
    FISHNET_CAPTURED(R.string.levelendhint_FISHNET_CAPTURED),
    POLLUTION(R.string.levelendhint_POLLUTION),
    GARBAGE(R.string.levelendhint_GARBAGE),
    BOAT_HIT(R.string.levelendhint_BOAT_HIT),
    HARPOEN(R.string.levelendhint_HARPOEN);

    /**
     * Fixed per constant at construction, so the ID cannot change at run time.
     */
    private final int hintID;
    private static final List<LevelEndHint> VALUES = Collections.unmodifiableList(Arrays.asList(values()));
    private static final int SIZE = VALUES.size();

    LevelEndHint(int hintID) {
        this.hintID = hintID;
    }

    public int getHintID() {
        return hintID;
    }


}
