/*
 * Robolectric tests of the ad flows on a fixed 1280 by 720 landscape screen: the shop's reward ad
 * button, the double-coins button after a finished level, an ad closed before its reward, the
 * interstitial after the death screen and the connect tooltip when no ad is loaded. network fakes
 * the connectivity state and broadcasts the change so the app reacts to it. finishLevel plays a
 * level to its end with a chosen coin count, and several tests build that state before pressing
 * the ad buttons. Ad callbacks are either driven directly on the handler objects or counted
 * through listener proxies that are removed again afterwards.
 */
package com.cyvolin.bb.secondgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.cyvolin.bb.secondgame.activity.MainActivity;
import com.cyvolin.bb.secondgame.ad.AdEventListener;
import com.cyvolin.bb.secondgame.ad.AdManager;
import com.cyvolin.bb.secondgame.ad.AdRewardType;
import com.cyvolin.bb.secondgame.ad.RewardAdCallbackHandler;
import com.cyvolin.bb.secondgame.ad.RewardAdHandler;
import com.cyvolin.bb.secondgame.ad.RewardAdLoadedCallbackHandler;
import com.cyvolin.bb.secondgame.databinding.ActivityMainBinding;
import com.cyvolin.bb.secondgame.dialog.RewardDialog;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AdsTest {

    /** The system's connectivity broadcast, connected or not. */
    private static void network(boolean connected) {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network stands for no connection; otherwise a connected Wi-Fi network is
        // reported.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
        // The broadcast makes the app notice the change, and idling lets it handle it.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestApp.idle(10);
    }

    /** Starts a game of the selected level and plays it to its end with the given coins collected. */
    static GameEngine finishLevel(MainActivity activity, int coins) {
        activity.getViewBinding().btnStart.performClick();
        GameEngine engine = TestApp.takeOver(activity);
        TestApp.run(engine, 20);
        // Coins are set directly so the finish counts a known amount, e.g. 7 in the double-coins
        // test.
        engine.getPlayer().levelData.coins = coins;
        // What the level's controller sends at the finish line; the level ends 5 s later
        engine.sendEvent(GameEvent.FINISH);
        // 5100 ms runs past the 5 s delay so the level end screen is up.
        TestApp.run(engine, 5100);
        return engine;
    }

    private static String rewardShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the newest dialog is a showing RewardDialog, then returns its reward text.
        assertTrue(dialog instanceof RewardDialog && dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.txt_reward)).getText().toString();
    }

    private static void assertConnectTooltip() {
        // The tooltip is a toast with a custom view whose text field has the id text.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.levelfinished_connect), text.getText().toString());
    }

    @Test
    public void theShopsAdButtonShowsARewardAdAndAddsItsCoins() throws InterruptedException {
        MainActivity activity = TestApp.start();
        ActivityMainBinding binding = activity.getViewBinding();
        network(true);
        // Snapshot of the live threads, so the thread started by the reward dialog can be told
        // apart afterwards.
        Set<Thread> threadsBefore = Thread.getAllStackTraces().keySet();

        binding.btnShop.performClick();
        binding.btnShowad.performClick();
        TestApp.idle(10);

        // The shop ad pays 10 coins, shown in the coin counter and as +10 in the dialog.
        assertEquals(10, activity.getGameData().getCoins());
        assertEquals("10", binding.txtCoins.getText().toString());
        assertEquals("+10", rewardShown());

        // Tapped away, the dialog's close timer ends with it
        List<Thread> timers = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads starting with Timer; only one new one must exist.
            if (!threadsBefore.contains(thread) && thread.getName().startsWith("Timer")) {
                timers.add(thread);
            }
        }
        assertEquals(1, timers.size());
        // Tapping the dialog's main layout dismisses it, which must also end that timer thread
        // within 1 s.
        ShadowDialog.getLatestDialog().findViewById(R.id.colMain).performClick();
        timers.get(0).join(1000);
        assertFalse(timers.get(0).isAlive());
        // Stops the engine of the activity this test started.
        activity.getGameEngine().stopGame();
    }

    @Test
    public void doubleCoinsAfterAFinishAddTheRunsCoinsOnceMore() {
        MainActivity activity = TestApp.start();
        ActivityMainBinding binding = activity.getViewBinding();
        network(true);
        finishLevel(activity, 7);
        assertEquals(7, activity.getGameData().getCoins());
        assertEquals(View.VISIBLE, binding.btnShowadcoins.getVisibility());

        binding.btnShowadcoins.performClick();
        TestApp.idle(10);

        // Doubling adds the run's 7 coins once more, giving 14, and hides the button so it cannot
        // be used again.
        assertEquals(14, activity.getGameData().getCoins());
        assertEquals("+7", rewardShown());
        assertEquals(View.GONE, binding.btnShowadcoins.getVisibility());
    }

    @Test
    public void aDoubleCoinsAdClosedBeforeItsRewardPaysNothing() {
        MainActivity activity = TestApp.start();
        network(true);
        finishLevel(activity, 7);

        // The ad library's callbacks for an ad closed early: opened, closed, no reward earned
        RewardAdHandler handler = ReflectionHelpers.getField(AdManager.getInstance(), "m_rahDoubleCoinAd");
        // Drives the callbacks as the ad library would: opened and closed with no reward in
        // between.
        RewardAdCallbackHandler callback = new RewardAdCallbackHandler(handler);
        callback.onRewardedAdOpened();
        callback.onRewardedAdClosed();
        TestApp.idle(10);

        // The coins stay at the 7 from the run.
        assertEquals(7, activity.getGameData().getCoins());
    }

    @Test
    public void leavingTheDeathScreenShowsTheInterstitial() {
        MainActivity activity = TestApp.start();
        ActivityMainBinding binding = activity.getViewBinding();
        network(true);
        binding.btnStart.performClick();
        TestApp.takeOver(activity);
        // Leaving the run through the menu's home button leads to the death screen.
        binding.btnMenu.performClick();
        binding.btnHome.performClick();
        assertEquals(View.VISIBLE, binding.txtLevelDead.getVisibility());
        int[] shown = new int[1];
        int[] closed = new int[1];
        // The proxy forwards only the two interstitial callbacks given here, which count how often
        // each is called.
        AdEventListener listener = ReflectionHelpers.createDelegatingProxy(AdEventListener.class, new Object() {
            public void InterstitialAdShown() {
                shown[0]++;
            }

            public void InterstitialAdClosed() {
                closed[0]++;
            }
        });
        AdManager.getInstance().AddAdEventListener(listener);
        // The finally block takes the listener off the AdManager singleton even when the click
        // throws, so later tests are not counted.
        try {
            binding.fraLevelFinished.performClick();
        } finally {
            AdManager.getInstance().RemoveAdEventListener(listener);
        }

        // Tapping the death screen shows the interstitial once, closes it once and returns to the
        // main menu.
        assertEquals(1, shown[0]);
        assertEquals(1, closed[0]);
        assertTrue(binding.btnStart.isShown());
        activity.getGameEngine().stopGame();
    }

    @Test
    public void withoutALoadedAdTheAdButtonsShowTheConnectTooltip() {
        MainActivity activity = TestApp.start();
        ActivityMainBinding binding = activity.getViewBinding();
        // With no connection no ad can be loaded.
        network(false);
        binding.btnShop.performClick();
        binding.btnShowad.performClick();
        assertConnectTooltip();
        binding.btnShopBack.performClick();

        finishLevel(activity, 5);
        // Clears the shop's toast so the next check sees only the toast from the double-coins
        // button.
        ShadowToast.reset();
        binding.btnShowadcoins.performClick();
        TestApp.idle(10);

        assertConnectTooltip();
        // Without an ad the coins stay at 5 and no RewardDialog has been shown.
        assertEquals(5, activity.getGameData().getCoins());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof RewardDialog));

        // The ad library's answer to a load that failed announces no loaded ad
        int[] loaded = new int[1];
        AdEventListener listener = ReflectionHelpers.createDelegatingProxy(AdEventListener.class, new Object() {
            public void RewardAdLoaded(AdRewardType rewardType) {
                loaded[0]++;
            }
        });
        AdManager.getInstance().AddAdEventListener(listener);
        RewardAdHandler handler = ReflectionHelpers.getField(AdManager.getInstance(), "m_rahRewardAd");
        // A failed load is reported with a null error; no RewardAdLoaded call may follow.
        new RewardAdLoadedCallbackHandler(handler).onRewardedAdFailedToLoad(null);
        AdManager.getInstance().RemoveAdEventListener(listener);
        assertEquals(0, loaded[0]);
    }
}
