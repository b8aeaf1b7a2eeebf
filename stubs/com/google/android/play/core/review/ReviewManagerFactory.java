/*
 * Stand-in for the Google Play Core library (com.google.android.play.core), not the real one.
 * Written from this project's callers only: no Play Store, the review flow always completes.
 * Listeners run synchronously.
 */
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.Task;

/**
 * create() returns a ReviewManager whose requestReviewFlow() gives a successful Task carrying a
 * ReviewInfo and whose launchReviewFlow() gives a successful Task with a null result.
 */
public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return new Task<ReviewInfo>(true, new ReviewInfo());
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                return new Task<Void>(true, null);
            }
        };
    }
}
