/*
 * Stand-in for the Google Mobile Ads library (com.google.android.gms.ads), not the real one.
 * Written from this project's callers only: no network, no real ads. Callbacks run synchronously.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * loadAd() marks the ad loaded and calls onRewardedAdLoaded(). show() on a loaded ad marks it not
 * loaded, then calls onRewardedAdOpened(), onUserEarnedReward(REWARD_AMOUNT) and
 * onRewardedAdClosed(); it does nothing when the ad is not loaded. Failure callbacks are never
 * called.
 */
public class RewardedAd {
    /** The reward every stand-in reward unit is set up with. */
    public static final int REWARD_AMOUNT = 10;

    private final String m_adUnitId;
    private boolean m_loaded;

    public RewardedAd(Context context, String adUnitId) {
        m_adUnitId = adUnitId;
    }

    public boolean isLoaded() {
        return m_loaded;
    }

    public void loadAd(AdRequest adRequest, RewardedAdLoadCallback callback) {
        m_loaded = true;
        if (callback != null) {
            callback.onRewardedAdLoaded();
        }
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!m_loaded) {
            return;
        }
        // An ad is shown once; it must be loaded again before the next show.
        m_loaded = false;
        if (callback != null) {
            callback.onRewardedAdOpened();
            callback.onUserEarnedReward(new RewardItem() {
                @Override
                public int getAmount() {
                    return REWARD_AMOUNT;
                }
            });
            callback.onRewardedAdClosed();
        }
    }
}
