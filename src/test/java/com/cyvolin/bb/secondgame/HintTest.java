/*
 * Checks when the game's hint and help dialogs appear by launching MainActivity in a 1280x720
 * landscape configuration, clicking through its menus and moving the whale to set distances. A
 * start-menu hint should appear once per launch and differ across launches. A help dialog for a
 * new kind of object pauses the engine until it is dismissed; it repeats in the tutorial but not
 * in the Atlantic. Dialogs are read through Robolectric's record of shown dialogs.
 */
package com.cyvolin.bb.secondgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.cyvolin.bb.secondgame.activity.LevelType;
import com.cyvolin.bb.secondgame.activity.MainActivity;
import com.cyvolin.bb.secondgame.data.GameData;
import com.cyvolin.bb.secondgame.databinding.ActivityMainBinding;
import com.cyvolin.bb.secondgame.dialog.GameHelpDialog;
import com.cyvolin.bb.secondgame.dialog.GameHintDialog;
import com.cyvolin.bb.secondgame.engine.GameEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class HintTest {

    /**
     * Counts every dialog of the given class recorded as shown during the test, so two showings of
     * the same dialog type count as two.
     */
    private static long shown(Class<? extends Dialog> type) {
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).count();
    }

    private static String text(Dialog dialog, int textId) {
        return ((TextView) dialog.findViewById(textId)).getText().toString();
    }

    /** Starts a game (from the start or the pause menu) and swims the whale to the given distance. */
    private static GameEngine swimTo(MainActivity activity, int distance, boolean replay) {
        (replay ? activity.getViewBinding().btnReplay : activity.getViewBinding().btnStart).performClick();
        GameEngine engine = TestApp.takeOver(activity);
        TestApp.run(engine, 100);
        // Distance is measured in units of 100 pixels, so 21 puts the whale at x = 2150, half a
        // unit past the mark, at its current depth.
        engine.getPlayer().setPosition(distance * 100 + 50, engine.getPlayer().positionVector.y);
        // Further game time lets the game react to the new position before the caller looks for
        // dialogs.
        TestApp.run(engine, 300);
        return engine;
    }

    @Test
    public void theStartMenuShowsAHintOnceAndTheNextOneAfterARestart() {
        ActivityController<MainActivity> controller = TestApp.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GameHintDialog && dialog.isShowing());
        String first = text(dialog, R.id.txtHint);
        // The last hint shown is stored; the first pick is never the default 'last' one
        assertNotEquals(RuntimeEnvironment.getApplication().getString(R.string.hints_a), first);
        dialog.findViewById(R.id.colMain).performClick();
        assertFalse(dialog.isShowing());
        ActivityMainBinding binding = controller.get().getViewBinding();
        // Visiting the shop and coming back must not bring the hint back; only the one shown at
        // launch is counted.
        binding.btnShop.performClick();
        binding.btnShopBack.performClick();
        TestApp.idle(10);
        assertEquals(1, shown(GameHintDialog.class));
        // Destroying the activity ends this launch, so the next start behaves as a fresh launch
        // that reads the stored last hint.
        controller.pause().stop().destroy();

        TestApp.start();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GameHintDialog && dialog.isShowing());
        assertNotEquals(first, text(dialog, R.id.txtHint));
    }

    @Test
    public void aNewKindOfObjectShowsHelpAndPausesTheGameUntilDismissed() {
        MainActivity activity = TestApp.start();
        GameEngine engine = swimTo(activity, 21, false);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GameHelpDialog && dialog.isShowing());
        assertEquals(activity.getString(R.string.tutorial_garbage), text(dialog, R.id.txtHelp));
        assertTrue(engine.isPaused());
        dialog.findViewById(R.id.btnOk).performClick();
        // Idle time lets the dismissal and the engine's resume take effect before the checks.
        TestApp.idle(10);
        assertFalse(dialog.isShowing());
        assertFalse(engine.isPaused());
    }

    @Test
    public void helpComesEachTimeInTheTutorialAndOnlyOnceElsewhere() {
        MainActivity activity = TestApp.start();
        ActivityMainBinding binding = activity.getViewBinding();
        swimTo(activity, 21, false);
        binding.btnMenu.performClick();
        swimTo(activity, 21, true);
        // Both tutorial runs showed the garbage help: the first begun from the start button, the
        // second replayed from the pause menu.
        assertEquals(2, shown(GameHelpDialog.class));

        // The selection is changed in game data directly, so the next replay plays the Atlantic,
        // where distance 260 brings the fishing boat.
        activity.getGameData().selectLevel(LevelType.ATLANTIC);
        binding.btnMenu.performClick();
        swimTo(activity, 260, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.game_fishingboat), text(dialog, R.id.txtHelp));
        binding.btnMenu.performClick();
        swimTo(activity, 260, true);
        // A second Atlantic run adds no help dialog: two from the tutorial plus one from the
        // Atlantic make three.
        assertEquals(3, shown(GameHelpDialog.class));
    }
}
