/*
 * Robolectric tests that write the app's shared preferences so one achievement is a single count
 * short, start a run of the Atlantic level, push game events straight into the engine and then
 * check what the menus show. startRun writes the preferences before the activity starts and
 * returns the running engine. The first test finishes the run and starts a second activity, so it
 * checks what the achievement list reads back. The second checks the level end screen of the same
 * activity.
 */
package com.cyvolin.bb.secondgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolin.bb.secondgame.activity.MainActivity;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AchievementTest {
    private final Context m_context = RuntimeEnvironment.getApplication();
    private MainActivity m_activity;

    /** Starts a run of the Atlantic level, one count short of completing the given achievement. */
    private GameEngine startRun(String nearlyCompleted, int count) {
        // commit writes synchronously, so the values are stored before TestApp.start creates the
        // activity; the level is selected, unlocked and the counter set to count.
        m_context.getSharedPreferences(m_context.getString(R.string.data_file), Context.MODE_PRIVATE).edit()
                .putString(m_context.getString(R.string.data_selected_level), "ATLANTIC")
                .putBoolean(m_context.getString(R.string.data_level_lock) + "ATLANTIC", false)
                .putInt("ACHIEVEMENT_COUNTER_" + nearlyCompleted, count).commit();
        m_activity = TestApp.start();
        // Starting the game goes through the real start button, after which TestApp takes the
        // engine over and runs it for 40 ms.
        m_activity.getViewBinding().btnStart.performClick();
        GameEngine engine = TestApp.takeOver(m_activity);
        TestApp.run(engine, 40);
        return engine;
    }

    /** The row of the achievements list that shows the named achievement. */
    private static View row(MainActivity activity, int nameId) {
        ListView list = activity.getViewBinding().listviewAchievement;
        // Rows are matched by the upper-cased name, the form the list's name field is compared in
        // here.
        String name = activity.getString(nameId).toUpperCase();
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            // Asking the adapter for a row with no view to reuse builds each row anew, so every
            // position can be inspected.
            View row = list.getAdapter().getView(position, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.txt_item_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("No row " + name);
    }

    private static int progress(View row) {
        ProgressBar bar = row.findViewById(R.id.prg_progress);
        // A row whose progress bar is hidden has no progress to read, so this fails the test
        // instead of returning a stale value.
        assertEquals(View.VISIBLE, bar.getVisibility());
        return bar.getProgress();
    }

    @Test
    public void eventsOfAGameCountCompletePayAndAreListedAfterARestart() {
        // Hero at 99 needs one more count.
        GameEngine engine = startRun("HERO", 99);
        engine.sendEvent(GameEvent.HIT_REWARD_FISH);
        for (GameEvent event : new GameEvent[] {GameEvent.HIT_REWARD_ZODIAC, GameEvent.HIT_REWARD_ZODIAC, GameEvent.HIT_REWARD_ZODIAC, GameEvent.BREAK_NET}) {
            engine.sendEvent(event);
        }
        // The run's coin total after these events is 500.
        assertEquals(500, engine.getPlayer().levelData.coins);
        // Ends the run so its results are stored before a fresh activity is started from the same
        // preferences.
        m_activity.gameFinished();

        MainActivity restarted = TestApp.start();
        restarted.getViewBinding().btnScore.performClick();
        assertEquals(View.VISIBLE, restarted.getViewBinding().fraAchievement.getVisibility());
        assertEquals("500", restarted.getViewBinding().txtCoins.getText().toString());
        View hero = row(restarted, R.string.achievement_name_hero);
        assertTrue(((CheckBox) hero.findViewById(R.id.chk_complete)).isChecked());
        // A completed achievement shows its check box and hides its progress bar.
        assertEquals(View.GONE, hero.findViewById(R.id.prg_progress).getVisibility());
        // Three zodiac hits and one broken net show as progress 3 and 1.
        assertEquals(3, progress(row(restarted, R.string.achievement_name_whale_watching)));
        assertEquals(1, progress(row(restarted, R.string.achievement_name_net_destroyer)));
        restarted.getGameEngine().stopGame();
    }

    @Test
    public void completedMatrixIsNamedOnTheLevelEndScreen() {
        GameEngine engine = startRun("MATRIX", 99);
        // A harpoon that has not hit the whale within 5 s counts
        engine.sendEvent(GameEvent.BOAT_FIRE_HARPOEN);
        // 5100 ms lets the 5 s pass with 100 ms to spare.
        TestApp.run(engine, 5100);
        m_activity.gameFinished();
        // The helper text names the completed achievement and its 500 coins.
        assertEquals("ACHIEVEMENT Matrix + 500",
                m_activity.getViewBinding().txtLevelfinishedCoinsHelper.getText().toString());
    }
}
