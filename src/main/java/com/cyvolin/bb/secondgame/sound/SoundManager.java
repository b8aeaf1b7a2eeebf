/*
 * Plays one-shot effects and looping tracks through a single shared Android SoundPool. load queues
 * every asset, and onLoadComplete marks each sound ready as SoundPool reports it; until then play,
 * playLoop and stop return without effect. Each Sound's playForever flag records which loops are
 * wanted, so a loop requested while loading or muted is started later by onLoadComplete or by
 * setVolume raising the volume from zero. onEvent turns game events into one-shot plays.
 */
package com.cyvolin.bb.secondgame.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;

import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.event.GameEventListener;

import java.io.IOException;

public class SoundManager implements GameEventListener, SoundPool.OnLoadCompleteListener {
    /**
     * These IDs are also indices into m_sounds, so each must equal its entry's position there.
     */
    public static final int MENU = 0;
    public static final int GAME_1 = 1;
    public static final int HIT_GARBAGE = 2;
    public static final int HIT_FOOD = 3;
    public static final int HIT_HARPOEN = 4;
    public static final int BOAT_FIRE_HARPOEN = 5;
    public static final int HIT_REWARD_ZODIAC = 6;
    public static final int HIT_REWARD_FISH = 7;
    public static final int HIT_OIL = 8;
    public static final int HIT_LAVA = 9;
    public static final int HIT_REWARD_DIVER = 10;
    public static final int HIT_NET = 11;
    public static final int BREAK_NET = 12;
    public static final int DEAD = 13;
    public static final int FINISH = 14;
    public static final int BOAT_HORN = 15;
    public static final int BOAT_BELL = 16;

    /**
     * Created lazily by getInstance; the private constructor allows no other instance.
     */
    private static SoundManager m_instance;

    private SoundPool m_pool = null;

    /**
     * Cleared by setVolume(0) and set again once volume rises above zero; while false, play and
     * playLoop start nothing.
     */
    private boolean m_enable = true;
    private float m_volume = 1;
    /**
     * HIT_HARPOEN reuses HIT_GARBAGE's file but is loaded as its own sample with its own
     * descriptor.
     */
    private final Sound[] m_sounds = {
            new Sound(MENU, "menutrack.ogg"),
            new Sound(GAME_1, "gametrack1.ogg"),
            new Sound(HIT_GARBAGE, "hitgarbage.ogg"),
            new Sound(HIT_FOOD, "hitfood.ogg"),
            new Sound(HIT_HARPOEN, "hitgarbage.ogg"),
            new Sound(BOAT_FIRE_HARPOEN, "boatfireharpoen.ogg"),
            new Sound(HIT_REWARD_ZODIAC, "hitrewardzodiac.ogg"),
            new Sound(HIT_REWARD_FISH, "hitrewardfish.ogg"),
            new Sound(HIT_OIL, "oil.ogg"),
            new Sound(HIT_LAVA, "lava.ogg"),
            new Sound(HIT_REWARD_DIVER, "hitrewarddiver.ogg"),
            new Sound(HIT_NET, "hitnet.ogg"),
            new Sound(BREAK_NET, "breaknet.ogg"),
            new Sound(DEAD, "dead.ogg"),
            new Sound(FINISH, "finish.ogg"),
            new Sound(BOAT_HORN, "boathorn.ogg"),
            new Sound(BOAT_BELL, "boatbell.ogg")
    };
    private SoundManager() {}

    public static SoundManager getInstance() {
        if (m_instance == null) {
            m_instance = new SoundManager();
        }
        return m_instance;
    }

    /**
     * Builds a pool of at most 10 simultaneous streams, with SoundPool.Builder on API 21 and up
     * and the older constructor on the music stream below, then queues every asset.
     */
    public void load(Context context) {
        if (Build.VERSION.SDK_INT >= 21){
            SoundPool.Builder soundPoolBuilder = new SoundPool.Builder();
            m_pool = soundPoolBuilder.setMaxStreams(10).build();
        }else{
            m_pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        }
        // Set before any load is queued, so no completion callback can be missed.
        m_pool.setOnLoadCompleteListener(this);
        try {
            AssetManager assetManager = context.getAssets();
            AssetFileDescriptor descriptor = null;
            // One failing openFd or load ends the loop, so that sound and all later ones never
            // become ready and stay silent.
            for (Sound sound : m_sounds) {
                descriptor = assetManager.openFd(sound.getFilename());
                // SoundPool.load returns a sample ID, kept as the descriptor that play and
                // onLoadComplete match on.
                sound.setDescriptor(m_pool.load(descriptor, 0));
                descriptor.close();
            }
        } catch (IOException e) {
            Log.e("SoundManager", "loadSounds() error while loading sounds: " + e.getMessage());
        }
    }

    public void play(int soundId) {
        // The lookup runs before any check, so an ID outside 0 to 16 throws even while sound is
        // disabled.
        Sound sound = m_sounds[soundId];
        if (!m_enable) return;
        if (!sound.isReady()) return;
        if (m_pool == null) {
            Log.e("SoundManager", "play() sounds not yet loaded!");
            return;
        }
        try {
            // Same volume both sides, priority 0, loop 0 to play once, rate 1; the stream ID is
            // not kept, so stop only reaches streams saved by a loop start.
            m_pool.play(sound.getDescriptor(), m_volume, m_volume, 0, 0, 1);
        } catch (Exception e) {
            Log.e("SoundManager", "play() error while playing sound: " + e.getMessage());
        }
    }

    public void playLoop(int soundId) {
        Sound sound = m_sounds[soundId];
        // A loop already wanted is not started again, so repeated calls leave one stream.
        if (sound.playForever()) return;
        // Set before the enable and ready checks so the request survives and is started later by
        // onLoadComplete or enableLoopPlaying.
        sound.setPlayForever(true);
        if (!m_enable) return;
        if (!sound.isReady()) return;
        if (m_pool == null) {
            Log.e("SoundManager", "playLoop() sounds not yet loaded!");
            return;
        }
        try {
            // Loop count -1 repeats until stopped; the saved stream ID is what stop and the loop
            // helpers act on.
            int streamId = m_pool.play(sound.getDescriptor(), m_volume, m_volume, 0, -1, 1);
            sound.setStreamId(streamId);
        } catch (Exception e) {
            Log.e("SoundManager", "playLoop() error while playing sound: " + e.getMessage());
        }
    }

    public void stop(int soundId) {
        Sound sound = m_sounds[soundId];
        // Cleared first so that a loop still loading or muted does not start later. A loop is
        // stopped also while sound is disabled, since setEnable(false) leaves it playing.
        sound.setPlayForever(false);
        if (!sound.isReady()) return;

        if (m_pool == null) {
            Log.e("SoundManager", "stop() sounds not yet loaded!");
            return;
        }
        try {
            m_pool.stop(sound.getStreamId());
        } catch (Exception e) {
            Log.e("SoundManager", "stop() error while stopping sound: " + e.getMessage());
        }
    }

    public boolean getEnable() { return m_enable; }
    /**
     * Changes only the flag: running loops keep playing and none is restarted, unlike the muting
     * done in setVolume.
     */
    public void setEnable(boolean enable) { m_enable = enable; }

    /**
     * Stops each wanted loop's stream but keeps playForever set, so enableLoopPlaying can start it
     * again.
     */
    private void disableLoopPlaying() {
        for (Sound sound : m_sounds) {
            if (!sound.isReady()) continue;
            if (sound.playForever()) {
                m_pool.stop(sound.getStreamId());
            }
        }
    }
    /**
     * Starts a fresh stream per wanted loop at the current m_volume, replacing the saved stream
     * ID.
     */
    private void enableLoopPlaying() {
        for (Sound sound : m_sounds) {
            if (!sound.isReady()) continue;
            if (sound.playForever()) {
                int streamId = m_pool.play(sound.getDescriptor(), m_volume, m_volume, 0, -1, 1);
                sound.setStreamId(streamId);
            }
        }
    }
    /**
     * Only wanted loops change volume; one-shots already playing keep theirs, and later plays use
     * m_volume.
     */
    private void changeVolumeLoopPlaying(float volume) {
        for (Sound sound : m_sounds) {
            if (!sound.isReady()) continue;
            if (sound.playForever()) {
                m_pool.setVolume(sound.getStreamId(), volume, volume);
            }
        }
    }
    /**
     * Example: enabled at 1, setVolume(0) stops loops and disables sound; setVolume(0.5) then
     * re-enables and restarts them at 0.5; setVolume(0.8) after that only adjusts loop volume. Any
     * volume above zero re-enables sound, even if setEnable(false) turned it off.
     */
    public void setVolume(float volume) {
        // An unchanged volume returns early, so repeating setVolume(0) runs no branch again.
        if (m_volume == volume) return;
        m_volume = volume;
        // Volume 0 mutes and stops looping sounds; raising it again resumes them
        if (getEnable() && volume == 0) {
            disableLoopPlaying();
            setEnable(false);
        } else if (!getEnable() && volume > 0) {
            setEnable(true);
            enableLoopPlaying();
        } else {
            changeVolumeLoopPlaying(volume);
        }
    }

    /**
     * HIT_BOAT plays the garbage hit sound, boat arrivals play horn or bell, and with no default
     * branch any other event plays nothing.
     */
    @Override
    public void onEvent(GameEvent event) {
        switch (event) {
            case HIT_GARBAGE:
                play(HIT_GARBAGE);
                break;
            case HIT_FOOD:
                play(HIT_FOOD);
                break;
            case HIT_HARPOEN:
                play(HIT_HARPOEN);
                break;
            case BOAT_FIRE_HARPOEN:
                play(BOAT_FIRE_HARPOEN);
                break;
            case HIT_REWARD_ZODIAC:
                play(HIT_REWARD_ZODIAC);
                break;
            case HIT_REWARD_FISH:
                play(HIT_REWARD_FISH);
                break;
            case HIT_OIL:
                play(HIT_OIL);
                break;
            case HIT_LAVA:
                play(HIT_LAVA);
                break;
            case HIT_REWARD_DIVER:
                play(HIT_REWARD_DIVER);
                break;
            case HIT_NET:
                play(HIT_NET);
                break;
            case HIT_BOAT:
                play(HIT_GARBAGE);
                break;
            case BREAK_NET:
                play(BREAK_NET);
                break;
            case DEAD:
                play(DEAD);
                break;
            case FINISH:
                play(FINISH);
                break;
            case BOAT_JAPANESE_ENTER:
                play(BOAT_HORN);
                break;
            case BOAT_TANKER_ENTER:
                play(BOAT_HORN);
                break;
            case BOAT_FISHING_ENTER:
                play(BOAT_BELL);
                break;
            case BOAT_GARBAGE_ENTER:
                play(BOAT_HORN);
                break;
        }
    }

    /**
     * Linear search returning the first sound whose stored sample ID matches, or null if none
     * does.
     */
    private Sound getSoundByDescriptor(int descriptor) {
        for (Sound sound : m_sounds) {
            if (sound.getDescriptor() == descriptor) {
                return sound;
            }
        }
        return null;
    }

    /**
     * Called by SoundPool for each finished sample; sampleId matches the value load stored as the
     * descriptor.
     */
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        Sound sound = getSoundByDescriptor(sampleId);
        if (sound == null) return;
        sound.setReady(true);
        // Start loops that were requested before loading finished, unless sound is off; then
        // enableLoopPlaying starts them
        if (m_enable && sound.playForever()) {
            int streamId = m_pool.play(sound.getDescriptor(), m_volume, m_volume, 0, -1, 1);
            sound.setStreamId(streamId);
        }
    }
}
