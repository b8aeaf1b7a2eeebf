package com.cyvolin.bb.secondgame.review;

/**
 * This interface is implemented to get events that the review process is completed.
 */
public interface ReviewListener {
    /**
     * Is called after the review is finished.
     */
    void reviewDone();
}
