/*
 * Holds the ad state for the process: one interstitial ad and two rewarded-ad handlers, one giving
 * an ADD reward and one a MULTIPLIER, with unit ids read from string resources. load(context) must
 * run before any other instance method, because the ad fields are null until then. Interstitial
 * events reach listeners from this class's own list. Rewarded events come from the handlers, so
 * each listener is registered in all three lists. Show calls do nothing until the matching ad has
 * loaded.
 */
package com.cyvolin.bb.secondgame.ad;

import android.app.Activity;
import android.content.Context;

import com.cyvolin.bb.secondgame.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public class AdManager {
    private ArrayList<AdEventListener> m_lisAdEventListener;
    /**
     * Created by the first getInstance call and reused after that; the private constructor leaves
     * getInstance as the only way to get an instance.
     */
    private static AdManager m_admInstance;
    private InterstitialAd m_inaInterstitialAd;
    private RewardAdHandler m_rahRewardAd;
    private RewardAdHandler m_rahDoubleCoinAd;


    private AdManager()  {
        m_lisAdEventListener = new ArrayList<AdEventListener>();
    }

    public static AdManager getInstance() {
        if (m_admInstance == null) {
            m_admInstance = new AdManager();
        }

        return m_admInstance;
    }


    /**
     * Starts the Mobile Ads SDK and builds the three ads without loading any of them; the
     * completion callback ignores its status and nothing waits for it. Calling load again replaces
     * both handlers with new ones whose listener lists start empty, while m_lisAdEventListener
     * keeps its entries.
     */
    public void load(Context context) {
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        m_inaInterstitialAd = new InterstitialAd(context);
        m_inaInterstitialAd.setAdUnitId(context.getString(R.string.ad_unitid));
        String strRewardAdUnitID = context.getString(R.string.ad_rewardunitid);
        String strDoubleCoinsAdUnitID = context.getString(R.string.ad_doublecoinsunitid);



        // Maps SDK events to the listener interface: loaded to InterstitialAdLoaded, opened to
        // InterstitialAdShown, closed to InterstitialAdClosed; clicks and leaving the app are not
        // reported.
        m_inaInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                for (AdEventListener adEventListener : m_lisAdEventListener) {
                    adEventListener.InterstitialAdLoaded();
                }
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
                for (AdEventListener adEventListener : m_lisAdEventListener) {
                    adEventListener.InterstitialAdClosed();
                }
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
                for (AdEventListener adEventListener : m_lisAdEventListener) {
                    adEventListener.InterstitialAdShown ();
                }
            }
        });

        m_rahRewardAd = new RewardAdHandler(context, strRewardAdUnitID,  AdRewardType.ADD);
        m_rahDoubleCoinAd = new RewardAdHandler(context, strDoubleCoinsAdUnitID,  AdRewardType.MULTIPLIER);
    }

    /**
     * ArrayList allows duplicates, so adding one listener twice makes it hear each event twice;
     * each Remove call drops one registration from each of the three lists.
     */
    public void AddAdEventListener(AdEventListener adEventListener) {
        m_lisAdEventListener.add(adEventListener);

        m_rahRewardAd.AddAdEventListener(adEventListener);
        m_rahDoubleCoinAd.AddAdEventListener(adEventListener);
    }

    public void RemoveAdEventListener(AdEventListener adEventListener) {
        m_lisAdEventListener.remove(adEventListener);

        m_rahRewardAd.RemoveAdEventListener(adEventListener);
        m_rahDoubleCoinAd.RemoveAdEventListener(adEventListener);
    }

    /**
     * Ignored if the ad has not loaded; within this class only LoadInterstitialAd requests an
     * interstitial, so it must run again before another show.
     */
    public void ShowInterstitialAd() {
        if (m_inaInterstitialAd.isLoaded()) {
            m_inaInterstitialAd.show();
        }
    }

    /**
     * Requests an ad only when none is loaded; success is reported later as RewardAdLoaded(ADD).
     */
    public void LoadRewardAd() {
        if (!m_rahRewardAd.IsRewardAdLoaded()) {
            m_rahRewardAd.LoadRewardAd();
        }
    }

    /**
     * Same as LoadRewardAd but for the MULTIPLIER handler, reported as RewardAdLoaded(MULTIPLIER).
     */
    public void LoadDoubleCoinAd() {
        if (!m_rahDoubleCoinAd.IsRewardAdLoaded()) {
            m_rahDoubleCoinAd.LoadRewardAd();
        }
    }

    public void LoadInterstitialAd() {
        if (!m_inaInterstitialAd.isLoaded()) {
            m_inaInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * The activity hosts the full-screen ad; the outcome arrives later as RewardAdShown and
     * RewardAdClosed on the listeners.
     */
    public void ShowRewardAd(Activity activity) {
        if (m_rahRewardAd.IsRewardAdLoaded()) {
            m_rahRewardAd.ShowRewardAd(activity);
        }
    }

    public void ShowDoubleCoinAd(Activity activity) {
        if (m_rahDoubleCoinAd.IsRewardAdLoaded()) {
            m_rahDoubleCoinAd.ShowRewardAd(activity);
        }
    }

    public boolean IsDoubleCoinAdLoaded() {
        return m_rahDoubleCoinAd.IsRewardAdLoaded();
    }

    public boolean IsRewardAdLoaded() {
        return m_rahRewardAd.IsRewardAdLoaded();
    }
}
