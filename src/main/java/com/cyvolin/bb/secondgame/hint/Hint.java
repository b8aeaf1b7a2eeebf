/*
 * Holds sixteen hint constants, each tied to one string resource ID, and picks one uniformly at
 * random; HintManager uses the pick to choose a dialog message.
 */
package com.cyvolin.bb.secondgame.hint;

import com.cyvolin.bb.secondgame.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public enum Hint {
    A(R.string.hints_a),
    B(R.string.hints_b),
    C(R.string.hints_c),
    D(R.string.hints_d),
    E(R.string.hints_e),
    F(R.string.hints_f),
    G(R.string.hints_g),
    H(R.string.hints_h),
    I(R.string.hints_i),
    J(R.string.hints_j),
    K(R.string.hints_k),
    L(R.string.hints_l),
    M(R.string.hints_m),
    N(R.string.hints_n),
    O(R.string.hints_o),
    P(R.string.hints_p);

    private final int hintID;
    /**
     * Cached once so randomHint does not copy values() on each call; the index range 0 to SIZE-1
     * covers all sixteen constants.
     */
    private static final List<Hint> VALUES = Collections.unmodifiableList(Arrays.asList(values()));
    private static final int SIZE = VALUES.size();
    private static final Random RANDOM = new Random();

    Hint(int hintID) {
        this.hintID = hintID;
    }

    public int getHintID() {
        return hintID;
    }

    public static Hint randomHint()  {
        return VALUES.get(RANDOM.nextInt(SIZE));
    }
}
