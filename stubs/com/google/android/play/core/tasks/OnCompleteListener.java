/*
 * Stand-in for the Google Play Core library (com.google.android.play.core), not the real one.
 * Written from this project's callers only: no Play Store, the review flow always completes.
 * Listeners run synchronously.
 */
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
