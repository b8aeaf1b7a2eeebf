/*
 * Checks when the review dialog appears after a finished level is left, and what its buttons do.
 * Each scenario finishes a level, taps the level-finished screen, and counts review dialogs.
 * ShadowDialog remembers every dialog shown during the test, so the counts are running totals: a
 * count that stays the same means no new dialog appeared. Saved game data is read back through a
 * new GameData to see whether a review was recorded.
 */
package com.cyvolin.bb.secondgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;

import com.cyvolin.bb.secondgame.activity.LevelType;
import com.cyvolin.bb.secondgame.activity.MainActivity;
import com.cyvolin.bb.secondgame.data.GameData;
import com.cyvolin.bb.secondgame.databinding.ActivityMainBinding;
import com.cyvolin.bb.secondgame.dialog.ReviewDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ReviewTest {

    /** Finishes the selected level, leaves the level-finished screen and returns the review dialogs shown so far. */
    private static long finishAndLeave(MainActivity activity) {
        // Finishes level 0 of the selected level through AdsTest's helper. The tap that follows
        // leaves the finished screen, and the short idle runs whatever that tap posted.
        AdsTest.finishLevel(activity, 0);
        activity.getViewBinding().fraLevelFinished.performClick();
        TestApp.idle(10);
        // All review dialogs shown so far are counted, including ones already closed, so the
        // number only ever grows within a test.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ReviewDialog).count();
    }

    private static void tap(int buttonId) {
        // The newest dialog must be a showing ReviewDialog, and the click must dismiss it;
        // otherwise a stale or missing dialog would pass unnoticed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ReviewDialog && dialog.isShowing());
        dialog.findViewById(buttonId).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void yesRecordsTheReviewAndTheDialogDoesNotComeAgain() {
        Context context = RuntimeEnvironment.getApplication();
        // Choosing Atlantic before start means the first finish already offers the review.
        new GameData(context).selectLevel(LevelType.ATLANTIC);
        MainActivity activity = TestApp.start();

        assertEquals(1, finishAndLeave(activity));
        tap(R.id.btnYes);
        assertTrue(new GameData(context).hasReviewed());

        activity.getViewBinding().btnWorldBack.performClick();
        // The total is still one after Yes and a second finish, so no new dialog was shown.
        assertEquals(1, finishAndLeave(activity));
    }

    @Test
    public void noneAfterTheTutorialNoClosesItAndItComesAfterAReplayedLevel() {
        MainActivity activity = TestApp.start();
        ActivityMainBinding binding = activity.getViewBinding();
        // With no level chosen beforehand, the first finish shows no review dialog.
        assertEquals(0, finishAndLeave(activity));
        binding.btnWorldBack.performClick();

        // The second finish brings the first dialog, and No closes it without recording a review.
        assertEquals(1, finishAndLeave(activity));
        tap(R.id.btnNo);
        assertFalse(new GameData(RuntimeEnvironment.getApplication()).hasReviewed());

        // Atlantic again, with the next level already open
        binding.imgGarbagebeltatlantic.performClick();
        binding.btnWorldBack.performClick();
        // Replaying Atlantic raises the total to two, so after No the dialog can come back.
        assertEquals(2, finishAndLeave(activity));
    }
}
