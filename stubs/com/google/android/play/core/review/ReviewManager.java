/*
 * Stand-in for the Google Play Core library (com.google.android.play.core), not the real one.
 * Written from this project's callers only: no Play Store, the review flow always completes.
 * Listeners run synchronously.
 */
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public interface ReviewManager {
    Task<ReviewInfo> requestReviewFlow();

    Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
