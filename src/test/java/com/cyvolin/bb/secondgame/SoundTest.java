/*
 * Tests which sound loops play as the player moves between menu and game, which event sounds play,
 * and at what volume. A SoundPool shadow registered in @Config numbers loaded samples and played
 * streams from one and remembers which sample each stream played. Stops can then be traced back to
 * samples. Each test saves a volume, starts the activity and reports every sample loaded to
 * SoundManager. It then checks the pool's playbacks and stops. SoundManager's constants are its
 * load indices, so a sound's sample is its constant plus one.
 */
package com.cyvolin.bb.secondgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import android.view.KeyEvent;

import com.cyvolin.bb.secondgame.activity.MainActivity;
import com.cyvolin.bb.secondgame.databinding.ActivityMainBinding;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.sound.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", shadows = SoundTest.SampleIdsSoundPool.class)
public class SoundTest {

    /**
     * Robolectric's SoundPool gives every asset sample ID 0 and every stream ID 1; a device numbers
     * them 1, 2, ... This one does, and keeps the samples of the streams stopped.
     */
    @Implements(SoundPool.class)
    public static class SampleIdsSoundPool extends ShadowSoundPool {
        /**
         * Counts loads, so the n-th asset loaded gets sample n.
         */
        private int m_samples;
        /**
         * Entry k - 1 holds the sample that stream k plays, since stream IDs are handed out as the
         * list grows.
         */
        private final List<Integer> m_streamSamples = new ArrayList<>();
        final List<Integer> stoppedSamples = new ArrayList<>();

        @Implementation
        protected int load(AssetFileDescriptor descriptor, int priority) {
            // Numbers samples in load order, 1, 2, 3 and so on, so each constant plus one
            // identifies the sound.
            return ++m_samples;
        }

        @Implementation
        protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int playerId) {
            // super keeps the base shadow's record of playbacks, which played() reads.
            super._play(soundId, left, right, priority, loop, rate, playerId);
            m_streamSamples.add(soundId);
            // The stream ID is the new list size: the first play returns 1, the third returns 3.
            return m_streamSamples.size();
        }

        /** A stream of another pool, left by an earlier test's SoundManager state, is ignored as a device does. */
        @Implementation
        protected void stop(int streamId) {
            // Stream IDs beyond what this pool has handed out are skipped rather than indexed.
            if (streamId <= m_streamSamples.size()) {
                stoppedSamples.add(m_streamSamples.get(streamId - 1));
            }
        }
    }

    private static List<Integer> stoppedSamples(SoundPool pool) {
        return ((SampleIdsSoundPool) shadowOf(pool)).stoppedSamples;
    }

    private static List<ShadowSoundPool.Playback> played(SoundPool pool) {
        // Reads the base shadow's record of playbacks reflectively.
        return ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
    }

    /** The sample of a sound: its place in SoundManager's load order plus one. */
    private static void assertLastPlayed(SoundPool pool, int soundId, int loop, float volume) {
        // Checks the most recent playback: its sample, its loop count (-1 loops forever, 0 plays
        // once), and the same volume on both channels.
        List<ShadowSoundPool.Playback> played = played(pool);
        ShadowSoundPool.Playback last = played.get(played.size() - 1);
        assertEquals(soundId + 1, last.soundId);
        assertEquals(loop, last.loop);
        assertEquals(volume, last.leftVolume, 1e-6);
        assertEquals(volume, last.rightVolume, 1e-6);
    }

    @Test
    public void loopsFollowMenuAndGameAndEventsPlayAtTheSetVolume() {
        Context context = RuntimeEnvironment.getApplication();
        // The volume is saved before start so SoundManager plays at 0.4 from its first sound.
        context.getSharedPreferences(context.getString(R.string.settings_file), Context.MODE_PRIVATE).edit()
                .putFloat(context.getString(R.string.setting_sound_volume), 0.4f).commit();
        MainActivity activity = TestApp.start();
        ActivityMainBinding binding = activity.getViewBinding();
        SoundPool pool = ReflectionHelpers.getField(SoundManager.getInstance(), "m_pool");
        // The host's part: every sample reports loaded
        for (int sample = 1; sample <= SoundManager.BOAT_BELL + 1; sample++) {
            SoundManager.getInstance().onLoadComplete(pool, sample, 0);
        }
        // Once loading completes, the menu loop starts repeating at the saved volume.
        assertLastPlayed(pool, SoundManager.MENU, -1, 0.4f);

        binding.btnStart.performClick();
        assertLastPlayed(pool, SoundManager.GAME_1, -1, 0.4f);
        // Starting the game swaps loops: the game loop plays, and the menu loop's stream is
        // stopped.
        assertTrue(stoppedSamples(pool).contains(SoundManager.MENU + 1));
        GameEngine engine = TestApp.takeOver(activity);
        TestApp.run(engine, 20);
        // Events sent to the engine play their sound once at the set volume.
        engine.sendEvent(GameEvent.BOAT_FISHING_ENTER);
        assertLastPlayed(pool, SoundManager.BOAT_BELL, 0, 0.4f);
        engine.sendEvent(GameEvent.HIT_BOAT);
        assertLastPlayed(pool, SoundManager.HIT_GARBAGE, 0, 0.4f);

        // The playback count taken before leaving proves that something new played on the way back
        // to the menu.
        int before = played(pool).size();
        binding.btnMenu.performClick();
        binding.btnHome.performClick();
        binding.fraLevelFinished.performClick();
        assertTrue(played(pool).size() > before);
        // Menu, then home, then leaving the finished screen restarts the menu loop and stops the
        // game loop.
        assertLastPlayed(pool, SoundManager.MENU, -1, 0.4f);
        assertTrue(stoppedSamples(pool).contains(SoundManager.GAME_1 + 1));
        activity.getGameEngine().stopGame();
    }

    @Test
    public void aLoopAskedForWhileMutedStartsOnceWhenTurnedUpAndStopsWhileDisabled() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getString(R.string.settings_file), Context.MODE_PRIVATE).edit()
                .putFloat(context.getString(R.string.setting_sound_volume), 0f).commit();
        MainActivity activity = TestApp.start();
        ActivityMainBinding binding = activity.getViewBinding();
        SoundManager sounds = SoundManager.getInstance();
        SoundPool pool = ReflectionHelpers.getField(sounds, "m_pool");
        for (int sample = 1; sample <= SoundManager.BOAT_BELL + 1; sample++) {
            sounds.onLoadComplete(pool, sample, 0);
        }
        // At volume 0, the loop requested after loading has not played.
        assertEquals(0, played(pool).size());

        binding.btnSettings.performClick();
        binding.barSoundVolume.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // One step up on the volume starts the waiting menu loop exactly once, not once per
        // pending request.
        assertEquals(1, played(pool).stream().filter(p -> p.soundId == SoundManager.MENU + 1 && p.loop == -1).count());

        sounds.setEnable(false);
        // A stop issued while sound is disabled still reaches the pool and stops the menu loop's
        // stream.
        sounds.stop(SoundManager.MENU);
        sounds.setEnable(true);
        assertTrue(stoppedSamples(pool).contains(SoundManager.MENU + 1));
        activity.getGameEngine().stopGame();
    }
}
