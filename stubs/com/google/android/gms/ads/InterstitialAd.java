/*
 * Stand-in for the Google Mobile Ads library (com.google.android.gms.ads), not the real one.
 * Written from this project's callers only: no network, no real ads. Callbacks run synchronously.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * loadAd() marks the ad loaded and calls onAdLoaded(). show() on a loaded ad marks it not loaded,
 * then calls onAdOpened() and onAdClosed(); it does nothing when the ad is not loaded.
 * onAdClicked() and onAdLeftApplication() are never called (no user clicks a stand-in ad).
 */
public class InterstitialAd {
    private String m_adUnitId;
    private AdListener m_adListener;
    private boolean m_loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        m_adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        m_adListener = adListener;
    }

    public boolean isLoaded() {
        return m_loaded;
    }

    public void loadAd(AdRequest adRequest) {
        m_loaded = true;
        if (m_adListener != null) {
            m_adListener.onAdLoaded();
        }
    }

    public void show() {
        if (!m_loaded) {
            return;
        }
        // An ad is shown once; it must be loaded again before the next show.
        m_loaded = false;
        if (m_adListener != null) {
            m_adListener.onAdOpened();
            m_adListener.onAdClosed();
        }
    }
}
