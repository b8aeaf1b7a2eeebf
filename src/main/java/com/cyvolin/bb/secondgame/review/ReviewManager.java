package com.cyvolin.bb.secondgame.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;

/**
 * This class loads the Google Play in-app review library and it implements the necessary methods to call it.
 * If the library cannot be loaded, the exception is caught and the review is skipped.
 */
public class ReviewManager {
    /**
     * Created on the first getInstance call and kept for the life of the process, so every caller
     * shares one listener list.
     */
    private static ReviewManager m_instance = null;
    /**
     * Stays null until loadLibrary succeeds; loadReview does nothing while it is null.
     */
    private com.google.android.play.core.review.ReviewManager m_playStoreReviewManager = null;

    /**
     * List that contains the listeners for the review completion.
     */
    private ArrayList<ReviewListener> m_arListeners = new ArrayList<>();

    /**
     * Gets the singleton review manager.
     *
     * @return the instance of ReviewManager
     */
    public static ReviewManager getInstance() {
        if(m_instance == null) {
            m_instance = new ReviewManager();
        }
        return m_instance;
    }

    /**
     * Loads the Google Review Library.
     *
     * @param context context from activity
     */
    public void loadLibrary(Context context) {
        try {
            // Any exception from the factory leaves the manager null, so the review is skipped
            // instead of stopping the caller.
            m_playStoreReviewManager = ReviewManagerFactory.create(context);
        } catch(Exception e) {
            m_playStoreReviewManager = null;
        }
    }

    /**
     * Loads and displays the review screen.
     *
     * @param activity the caller activity
     */
    public void loadReview(final Activity activity) {
        Task<ReviewInfo> request;
        // Without a loaded library no request is made and no listener is ever notified.
        if(m_playStoreReviewManager != null) {
            try {
                request = m_playStoreReviewManager.requestReviewFlow();
                if(request != null) {
                    request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                        @Override
                        public void onComplete(Task<ReviewInfo> task) {
                            // Listeners hear only of a successful request; a failed request
                            // notifies nobody.
                            if (task.isSuccessful()) {
                                ReviewInfo reviewInfo = task.getResult();

                                // Listeners are notified before the review flow is launched, not
                                // after the user closes it.
                                reviewDone();

                                // Start the review flow; its result is not checked.
                                m_playStoreReviewManager.launchReviewFlow(activity, reviewInfo);
                            }
                        }
                    });
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Adds listener that is called when the review is completed.
     *
     * @param reviewListener the event listener
     */
    public void addReviewListener(ReviewListener reviewListener) {
        // Duplicates are not filtered, so a listener added twice is called twice.
        m_arListeners.add(reviewListener);
    }

    public void removeReviewListener(ReviewListener reviewListener) {
        m_arListeners.remove(reviewListener);
    }

    /**
     * Notifies the listeners if the review process is completed.
     */
    private void reviewDone() {
        for (int i = 0; i < m_arListeners.size(); i++) {
            m_arListeners.get(i).reviewDone();
        }
    }
}
