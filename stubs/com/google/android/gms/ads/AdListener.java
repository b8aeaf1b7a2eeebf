/*
 * Stand-in for the Google Mobile Ads library (com.google.android.gms.ads), not the real one.
 * Written from this project's callers only: no network, no real ads. Callbacks run synchronously.
 */
package com.google.android.gms.ads;

/** Listener for InterstitialAd; every method does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
