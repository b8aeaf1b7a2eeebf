package com.cyvolin.bb.secondgame.ad;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

    /**
     * Passes load results to the owning RewardAdHandler. A new instance is created for each load
     * request.
     */
    public class RewardAdLoadedCallbackHandler extends RewardedAdLoadCallback {
        private RewardAdHandler m_rewardAdhandler;

        public RewardAdLoadedCallbackHandler(RewardAdHandler rewardAdhandler) {
            m_rewardAdhandler = rewardAdhandler;
        }

        @Override
        public void onRewardedAdLoaded() {
            m_rewardAdhandler.onRewardedAdLoaded();
        }

        @Override
        public void onRewardedAdFailedToLoad(LoadAdError adError) {
            // Ad failed to load. Nothing is reported as loaded; the next request (e.g. on
            // reconnect) tries again.

        }
    }
