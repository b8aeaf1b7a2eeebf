/*
 * Callbacks through which the ad code reports interstitial and rewarded ad load, show and close
 * events, with rewarded events tagged by reward type.
 */
package com.cyvolin.bb.secondgame.ad;

public interface AdEventListener {
    abstract void InterstitialAdLoaded();
    abstract void InterstitialAdShown();
    abstract void InterstitialAdClosed();
    abstract void RewardAdClosed(AdRewardType rewardType, boolean rewardEarned, int rewardAmount);
    abstract void RewardAdLoaded(AdRewardType rewardType);
    abstract void RewardAdShown(AdRewardType rewardType, int rewardAmount);
}
