/*
 * Stand-in for the Google Play Core library (com.google.android.play.core), not the real one.
 * Written from this project's callers only: no Play Store, the review flow always completes.
 * Listeners run synchronously.
 */
package com.google.android.play.core.tasks;

/** A task that is already complete: a listener added to it is called at once. */
public class Task<T> {
    private final boolean m_successful;
    private final T m_result;

    public Task(boolean successful, T result) {
        m_successful = successful;
        m_result = result;
    }

    public boolean isSuccessful() {
        return m_successful;
    }

    public T getResult() {
        return m_result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        if (listener != null) {
            listener.onComplete(this);
        }
        return this;
    }
}
