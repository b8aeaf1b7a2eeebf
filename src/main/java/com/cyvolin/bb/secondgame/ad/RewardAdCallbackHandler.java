/*
 * Forwards a rewarded ad's show callbacks to the RewardAdHandler that created it, which reports
 * them to its listeners. Only closing and earning a reward are forwarded. Opening and failing to
 * show are dropped, so a failed show produces no listener event from this class.
 */
package com.cyvolin.bb.secondgame.ad;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

public class RewardAdCallbackHandler extends RewardedAdCallback {
    private RewardAdHandler m_rewardAdhandler;

    public RewardAdCallbackHandler(RewardAdHandler rewardAdhandler) {
        m_rewardAdhandler = rewardAdhandler;
    }


    @Override
    public void onRewardedAdOpened() {
    }

    @Override
    public void onRewardedAdClosed() {
        m_rewardAdhandler.onRewardedAdClosed();
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        m_rewardAdhandler.onUserEarnedReward(rewardItem);
    }

    @Override
    public void onRewardedAdFailedToShow(AdError adError) {
    }
}
