/*
 * Wraps one rewarded ad for a single unit id and reward type: it loads and shows the ad, receives
 * SDK callbacks through the two small callback classes, and reports them to its listeners. A
 * reward earned during a show is kept in two fields and reported when the ad closes. After that
 * the fields are reset, a new RewardedAd is created for the same unit id, and loading starts
 * again.
 */
package com.cyvolin.bb.secondgame.ad;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.ArrayList;

public class RewardAdHandler{
    private String m_rewardunitid;
    private ArrayList<AdEventListener> m_lisAdEventListener;
    private RewardedAd m_rvaRewardAd;
    private RewardAdLoadedCallbackHandler m_rewardAdLoadedCallbackHandler;
    private RewardAdCallbackHandler m_rewardAdCallbackHandler;
    private Context m_context;
    private AdRewardType m_adRewardType;
    /**
     * Set by onUserEarnedReward and read by onRewardedAdClosed; both are reset after each close,
     * so one show's reward is not reported for the next.
     */
    private boolean m_rewardEarned;
    private int m_rewardAmount;

    public RewardAdHandler(Context context, String rewardunitid, AdRewardType adRewardType) {
        m_lisAdEventListener = new ArrayList<AdEventListener>();
        m_rewardunitid = rewardunitid;
        m_context = context;
        m_adRewardType = adRewardType;
        m_rewardEarned = false;
        m_rewardAmount = 0;
        m_rvaRewardAd = new RewardedAd(m_context, m_rewardunitid);
    }

    /**
     * Returns the live list, so changes made through it change who is notified.
     */
    public ArrayList<AdEventListener> getAdEventListener() {
        return m_lisAdEventListener;
    }

    public void AddAdEventListener(AdEventListener adEventListener) {
        m_lisAdEventListener.add(adEventListener);
    }

    public void RemoveAdEventListener(AdEventListener adEventListener) {
        m_lisAdEventListener.remove(adEventListener);
    }

    public void LoadRewardAd() {
        if (!m_rvaRewardAd.isLoaded()) {
            // A new load callback is made for each request; it only calls back into this handler.
            m_rewardAdLoadedCallbackHandler = new RewardAdLoadedCallbackHandler(this);
            m_rvaRewardAd.loadAd(new AdRequest.Builder().build(), m_rewardAdLoadedCallbackHandler);
        }
    }

    public void ShowRewardAd(Activity activity) {
        if (m_rvaRewardAd.isLoaded()) {
            m_rewardAdCallbackHandler = new RewardAdCallbackHandler(this);
            m_rvaRewardAd.show(activity, m_rewardAdCallbackHandler);
        }
    }

    public boolean IsRewardAdLoaded() {
        return m_rvaRewardAd.isLoaded();
    }

    /**
     * Called by RewardAdLoadedCallbackHandler when a load succeeds.
     */
    public void onRewardedAdLoaded() {
        for (AdEventListener adEventListener : m_lisAdEventListener) {
            adEventListener.RewardAdLoaded (m_adRewardType);
        }
    }

    /**
     * Closing without a reward reports (type, false, 0). A user who earns 10 and then closes gets
     * RewardAdShown(type, 10) followed by RewardAdClosed(type, true, 10).
     */
    public void onRewardedAdClosed() {
        for (AdEventListener adEventListener : m_lisAdEventListener) {
            adEventListener.RewardAdClosed (m_adRewardType, m_rewardEarned, m_rewardAmount);
        }

        // The reward belongs to the ad that was just closed
        m_rewardEarned = false;
        m_rewardAmount = 0;

        // A fresh RewardedAd replaces the one just shown and is loaded right away, so listeners
        // get RewardAdLoaded again once it is ready.
        m_rvaRewardAd = new RewardedAd(m_context, m_rewardunitid);

        LoadRewardAd();
    }

    public void onUserEarnedReward(RewardItem rewardItem) {
        // RewardAdShown fires here, when the reward is earned, not when the ad opens.
        m_rewardEarned = true;
        m_rewardAmount = rewardItem.getAmount();

        for (AdEventListener adEventListener : m_lisAdEventListener) {
            adEventListener.RewardAdShown (m_adRewardType, rewardItem.getAmount());
        }
    }
}
