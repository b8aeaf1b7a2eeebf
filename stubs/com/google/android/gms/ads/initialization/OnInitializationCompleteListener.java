/*
 * Stand-in for the Google Mobile Ads library (com.google.android.gms.ads), not the real one.
 * Written from this project's callers only: no network, no real ads. Callbacks run synchronously.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
