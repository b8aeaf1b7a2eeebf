/*
 * Checks the end-of-run screen by seeding saved data and stats in shared preferences, launching
 * MainActivity, starting a run and ending it with chosen game events. launch must come before
 * startRun, and finishRun ends the run through gameFinished as the level's finish would. The tests
 * then read the end screen's texts, best-score badges and achievement lines, idling so the
 * counting animations reach their final values.
 */
package com.cyvolin.bb.secondgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.cyvolin.bb.secondgame.activity.LevelType;
import com.cyvolin.bb.secondgame.activity.MainActivity;
import com.cyvolin.bb.secondgame.databinding.ActivityMainBinding;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gameobject.Fish.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelEndScreenTest {
    private final Context m_context = RuntimeEnvironment.getApplication();
    private MainActivity m_activity;
    private ActivityMainBinding m_binding;

    /** Starts the program on the unlocked Atlantic level, with saved achievement counters (type, count, ...). */
    private void launch(boolean indianUnlocked, Object... counters) {
        // Written before the activity starts, so it reads the Atlantic as selected and unlocked,
        // with the Indian lock set from the argument.
        SharedPreferences.Editor data = m_context.getSharedPreferences(m_context.getString(R.string.data_file), Context.MODE_PRIVATE).edit()
                .putString(m_context.getString(R.string.data_selected_level), "ATLANTIC")
                .putBoolean(m_context.getString(R.string.data_level_lock) + "ATLANTIC", false)
                .putBoolean(m_context.getString(R.string.data_level_lock) + "INDIAN", !indianUnlocked);
        // Counters come as name and count pairs: ("HERO", 99) stores 99 under
        // ACHIEVEMENT_COUNTER_HERO; a count that is not an Integer throws a ClassCastException.
        for (int i = 0; i < counters.length; i += 2) {
            data.putInt("ACHIEVEMENT_COUNTER_" + counters[i], (Integer) counters[i + 1]);
        }
        // commit writes synchronously, so the values are saved before TestApp.start launches the
        // activity.
        data.commit();
        m_activity = TestApp.start();
        m_binding = m_activity.getViewBinding();
    }

    private GameEngine startRun() {
        m_binding.btnStart.performClick();
        GameEngine engine = TestApp.takeOver(m_activity);
        TestApp.run(engine, 40);
        return engine;
    }

    /** Ends a run at a distance of 40 with the given events, as the level's finish does. */
    private void finishRun(GameEngine engine, GameEvent... events) {
        // x = 4000 is distance 40 at 100 pixels per unit; the short run afterwards lets the engine
        // take in the new position.
        engine.getPlayer().setPosition(4000, 500);
        TestApp.run(engine, 20);
        for (GameEvent event : events) {
            engine.sendEvent(event);
        }
        m_activity.gameFinished();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void finishCountsUpCoinsDistanceAndScoreWithBestScoreAndAchievements() {
        // The Hero counter starts at 99, and the single reward fish in this run completes it.
        launch(false, "HERO", 99);
        finishRun(startRun(), GameEvent.HIT_REWARD_FISH, GameEvent.HIT_FOOD, GameEvent.HIT_FOOD);

        assertEquals(View.VISIBLE, m_binding.txtLevelFinished.getVisibility());
        assertEquals("ACHIEVEMENT Hero + 500", text(m_binding.txtLevelfinishedCoinsHelper));
        // Idling lets the coin, distance and score counters run up to their final values before
        // they are read.
        TestApp.idle(10000);
        assertEquals("500", text(m_binding.txtLevelfinishedCoins));
        assertEquals("40", text(m_binding.txtLevelfinishedDistance));
        // distance 40 + rescued fish 25 + food 2 * 5
        assertEquals("75", text(m_binding.txtLevelfinishedScore));
        // With no saved stats, both distance and score are new bests.
        assertEquals(View.VISIBLE, m_binding.imgLevelfinishedDistanceBestscore.getVisibility());
        assertEquals(View.VISIBLE, m_binding.imgLevelfinishedScoreBestscore.getVisibility());
        assertEquals(m_context.getString(R.string.levelfinished_new_best_score), text(m_binding.txtLevelfinishedScoreHelper));
    }

    @Test
    public void finishAfterADeathIsComparedWithTheFinishedLevelsBest() {
        // Saved bests of 1000 for the Atlantic are beyond this test's runs, so neither the death
        // nor the finish sets a new best.
        m_context.getSharedPreferences(m_context.getString(R.string.stats_file), Context.MODE_PRIVATE).edit()
                .putInt(LevelType.ATLANTIC.ordinal() + "_HIGH_SCORE", 1000)
                .putInt(LevelType.ATLANTIC.ordinal() + "_MAX_DISTANCE", 1000).commit();
        launch(false);

        GameEngine engine = startRun();
        Player player = engine.getPlayer();
        // With health 1, the loop runs the game in 100 ms steps for up to 5000 ms until something
        // kills the whale.
        player.setHealth(1);
        for (int time = 0; time < 5000 && !player.isDead; time += 100) {
            TestApp.run(engine, 100);
        }
        m_activity.gameDead();
        assertEquals(View.VISIBLE, m_binding.txtLevelDead.getVisibility());
        // The end screen after a death shows the hint for its recorded death cause.
        assertEquals(m_context.getString(player.levelData.deathCause.getHintID()), text(m_binding.txtAchievementsInfo));
        assertEquals(View.GONE, m_binding.imgLevelfinishedScoreBestscore.getVisibility());

        // Clicking the end screen dismisses it, so the next run can be started.
        m_binding.fraLevelFinished.performClick();
        // The first finish of the Atlantic selects the Indian level
        finishRun(startRun());
        assertEquals(LevelType.INDIAN, m_activity.getSelectedLevel());
        assertEquals(m_context.getString(R.string.levelfinished_achievements), text(m_binding.txtAchievementsInfo));
        assertEquals(View.GONE, m_binding.imgLevelfinishedDistanceBestscore.getVisibility());
        assertEquals(View.GONE, m_binding.imgLevelfinishedScoreBestscore.getVisibility());
        TestApp.idle(10000);
        assertNotEquals(m_context.getString(R.string.levelfinished_new_best_score), text(m_binding.txtLevelfinishedScoreHelper));
    }

    @Test
    public void achievementOfARunIsShownAfterARunThatCompletedALaterOne() {
        // The Indian level is unlocked here, and Hottie at 19 is completed by the lava hit of the
        // first run.
        launch(true, "HERO", 99, "HOTTIE", 19);
        finishRun(startRun(), GameEvent.HIT_LAVA);
        assertEquals("ACHIEVEMENT Hottie + 200", text(m_binding.txtLevelfinishedCoinsHelper));

        m_binding.fraLevelFinished.performClick();
        // Leaves the menu the end screen leads to, going back to the start menu for the second
        // run.
        m_binding.btnWorldBack.performClick();
        finishRun(startRun(), GameEvent.HIT_REWARD_FISH);
        // The second run's reward fish completes Hero, and the helper names it instead of the
        // Hottie from the first run.
        assertEquals("ACHIEVEMENT Hero + 500", text(m_binding.txtLevelfinishedCoinsHelper));
    }
}
