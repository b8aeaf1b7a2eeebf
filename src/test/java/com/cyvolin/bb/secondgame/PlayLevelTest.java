/*
 * Plays levels through MainActivity's own menus in a 1920x1080 landscape configuration, taking
 * over the engine after each start and advancing it in small steps of game time. Touch drags, a
 * joystick and sensor tilts steer the whale, and objects are added straight into the engine to
 * bring food, reward or damage. play loops until a condition holds, recording and closing each
 * help dialog so the paused game can go on. The tests then check the end screen, saved game data,
 * stats and input factors.
 */
package com.cyvolin.bb.secondgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyvolin.bb.secondgame.activity.LevelType;
import com.cyvolin.bb.secondgame.activity.MainActivity;
import com.cyvolin.bb.secondgame.data.GameData;
import com.cyvolin.bb.secondgame.data.GameStats;
import com.cyvolin.bb.secondgame.databinding.ActivityMainBinding;
import com.cyvolin.bb.secondgame.dialog.GameHelpDialog;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.gamecontroller.GameControllerAtlantic;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Car;
import com.cyvolin.bb.secondgame.gameobject.Fish.Diver;
import com.cyvolin.bb.secondgame.gameobject.Fish.Player;
import com.cyvolin.bb.secondgame.gameobject.Food.Kril;
import com.cyvolin.bb.secondgame.input.InputType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The jobs of a level, played from the menus with the engine driven frame by frame. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class PlayLevelTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Help texts read by play in the order they appeared, so a test can check which tutorial steps
     * it passed.
     */
    private final List<String> helpShown = new ArrayList<>();

    @Test
    public void tutorialPlayedToItsFinishUnlocksAndSelectsTheAtlantic() {
        MainActivity activity = TestApp.start();
        ActivityMainBinding b = activity.getViewBinding();
        b.btnStart.performClick();
        GameEngine engine = TestApp.takeOver(activity);
        Player whale = engine.getPlayer();
        TestApp.run(engine, 20);

        // Dive below the tutorial's garbage and swim on until food is offered
        drag(activity, engine, 1, 1);
        play(engine, () -> whale.positionVector.y > 1200, 3000);
        drag(activity, engine, 1, 0);
        // Help dialogs met on the way are recorded by play, and the garbage help must be among
        // them.
        play(engine, () -> helpShown.contains(context.getString(R.string.tutorial_food)), 20000);
        assertTrue(helpShown.contains(context.getString(R.string.tutorial_garbage)));

        // Up to the surface, eat the krill ahead, and take the gold reward fish that comes there
        drag(activity, engine, 1, -1);
        play(engine, () -> whale.positionVector.y <= engine.seaLevelPositionAbsolute, 5000);
        drag(activity, engine, 1, 0);
        // A krill is placed 1200 pixels ahead of and 90 below the whale at the surface, parented
        // to the game controller, so the whale swims into it.
        Kril kril = new Kril(engine, 30);
        kril.setParent(engine.getGameController());
        kril.setPosition(whale.positionVector.x + 1200, whale.positionVector.y + 90);
        kril.addToGameEngine(engine, 3);
        // Swimming on reaches the reward fish and the tutorial's finish, which must show the end
        // screen within 30 seconds of game time.
        play(engine, () -> b.fraLevelFinished.isShown(), 30000);

        assertTrue(helpShown.contains(context.getString(R.string.tutorial_reward)));
        assertTrue(b.txtLevelFinished.isShown());
        assertFalse(b.txtLevelDead.isShown());
        int coins = whale.levelData.coins;
        assertTrue(coins > 0);
        // A new GameData reads back what was saved: the Atlantic unlocked and selected, and the
        // coins earned.
        GameData saved = new GameData(context);
        assertFalse(saved.getLevelLock(LevelType.ATLANTIC));
        assertEquals(LevelType.ATLANTIC, saved.getSelectedLevel());
        assertEquals(coins, saved.getCoins());
        assertEquals(whale.levelData.score, new GameStats(context).getHighScore(LevelType.TUTORIAL));

        // Clicking the finished screen opens the world menu, which names the newly selected
        // Atlantic.
        b.fraLevelFinished.performClick();
        assertTrue(b.fraWorld.isShown());
        assertEquals(context.getString(R.string.level_0_atlantic), b.txtWorldSelectedLevel.getText().toString());
    }

    @Test
    public void oceanChosenInTheWorldMenuIsPlayedUntilGarbageKillsTheWhale() {
        // Only the Atlantic is unlocked before launch, so the Indian ocean stays locked.
        context.getSharedPreferences(context.getString(R.string.data_file), Context.MODE_PRIVATE).edit()
                .putBoolean(context.getString(R.string.data_level_lock) + LevelType.ATLANTIC.name(), false).commit();
        MainActivity activity = TestApp.start();
        ActivityMainBinding b = activity.getViewBinding();

        b.btnWorld.performClick();
        // Clicking the locked Indian ocean leaves the tutorial selected.
        b.imgGarbagebeltindian.performClick();
        assertEquals(LevelType.TUTORIAL, activity.getSelectedLevel());
        b.imgGarbagebeltatlantic.performClick();
        assertEquals(context.getString(R.string.level_0_atlantic), b.txtWorldSelectedLevel.getText().toString());
        b.btnWorldBack.performClick();
        b.btnStart.performClick();
        GameEngine engine = TestApp.takeOver(activity);
        assertTrue(engine.getGameController() instanceof GameControllerAtlantic);
        Player whale = engine.getPlayer();
        TestApp.run(engine, 20);

        // Cars (damage 50) fall onto the whale (health 100) until it dies of them
        for (int hit = 0; hit < 5 && !whale.isDead; hit++) {
            // Each car is put 200 pixels ahead of and 50 below the whale, and 100 ms later the
            // health must have fallen; at 50 per hit, two hits bring 100 health to zero and end
            // the loop.
            Car car = new Car(engine);
            car.setPosition(whale.positionVector.x + 200, whale.positionVector.y + 50);
            car.addToGameEngine(engine, 3);
            TestApp.run(engine, 100);
            assertTrue(whale.getHealth() < whale.getMaxHealth());
        }
        // After the death, play waits up to 6 seconds for the end screen.
        play(engine, () -> b.fraLevelFinished.isShown(), 6000);

        assertTrue(b.txtLevelDead.isShown());
        assertTrue(b.labelLevelfinishedRetry.isShown());
        assertEquals(context.getString(R.string.levelendhint_GARBAGE), b.txtAchievementsInfo.getText().toString());
        // The two car hits are stored as two garbage hits in the Atlantic's stats.
        assertEquals(2, new GameStats(context).getGameEventCount(LevelType.ATLANTIC, GameEvent.HIT_GARBAGE));
    }

    @Test
    public void diverInTheSeaSwimsAtItsOwnSpeed() {
        MainActivity activity = TestApp.start();
        activity.getViewBinding().btnStart.performClick();
        GameEngine engine = TestApp.takeOver(activity);
        Player whale = engine.getPlayer();
        TestApp.run(engine, 20);

        Diver diver = new Diver(engine);
        diver.setPosition(whale.positionVector.x + 300, whale.positionVector.y + 300);
        // Over 1000 ms, a speed of 100 should move the diver by 100 times pixelFactorScreenWidth
        // pixels, give or take half a pixel, whatever the whale does.
        diver.speedVector.x = 100;
        diver.addToGameEngine(engine, 3);
        // The first 20 ms bring the diver into play before its starting x is read.
        TestApp.run(engine, 20);
        double x = diver.positionVector.x;
        TestApp.run(engine, 1000);
        assertEquals(100 * engine.pixelFactorScreenWidth, diver.positionVector.x - x, 0.5);
    }

    @Test
    public void pauseMenuResumesReplaysAndGoesHome() {
        MainActivity activity = TestApp.start();
        ActivityMainBinding b = activity.getViewBinding();
        b.btnStart.performClick();
        GameEngine engine = TestApp.takeOver(activity);

        // The pause menu button pauses the engine and shows the resume button; resume reverses
        // both.
        b.btnMenu.performClick();
        assertTrue(engine.isPaused());
        assertTrue(b.btnResume.isShown());
        b.btnResume.performClick();
        assertFalse(engine.isPaused());
        assertTrue(b.btnMenu.isShown());

        b.btnMenu.performClick();
        b.btnReplay.performClick();
        // Replay builds a new engine, which must be taken over again.
        GameEngine replay = TestApp.takeOver(activity);
        assertNotSame(engine, replay);
        assertTrue(b.btnMenu.isShown());
        assertFalse(b.fraMenu.isShown());

        b.btnMenu.performClick();
        // Home ends the run on the end screen as a dead run with the achievements text; clicking
        // that screen leads back to the start button.
        b.btnHome.performClick();
        assertTrue(b.txtLevelDead.isShown());
        assertEquals(context.getString(R.string.levelfinished_achievements), b.txtAchievementsInfo.getText().toString());
        b.fraLevelFinished.performClick();
        assertTrue(b.btnStart.isShown());
        // Stops the engine still held by the activity at the end of the test.
        activity.getGameEngine().stopGame();
    }

    @Test
    public void eachInputTypeChosenInTheSettingsSteersTheWhale() {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // The sensors are registered before the activity starts, so they exist when tilt input is
        // chosen.
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        MainActivity activity = TestApp.start();
        ActivityMainBinding b = activity.getViewBinding();
        View view = b.gameView;

        View[] radios = {b.radioInputTouch, b.radioInputJoystick, b.radioInputTilt};
        InputType[] types = {InputType.TOUCH, InputType.JOYSTICK, InputType.TILT};
        // Each pass chooses one input type in the settings, starts a run, steers right for 1000 ms
        // and checks the whale moved more than 200 pixels. It then goes home through the pause
        // menu.
        for (int i = 0; i < radios.length; i++) {
            View input = radios[i];
            b.btnSettings.performClick();
            assertTrue(input.isShown());
            input.performClick();
            b.btnSettingsBack.performClick();
            b.btnStart.performClick();
            GameEngine engine = TestApp.takeOver(activity);
            assertEquals(types[i], engine.inputController.type);
            TestApp.run(engine, 20);
            double x = engine.getPlayer().positionVector.x;

            if (types[i] == InputType.TOUCH) {
                drag(activity, engine, 1, 0);
            } else if (types[i] == InputType.JOYSTICK) {
                // The fixed joystick sits at the bottom left; the finger stays on it
                touch(view, MotionEvent.ACTION_DOWN, 242, 838);
                // The finger moves 96 pixels right of the joystick's centre and is held there.
                touch(view, MotionEvent.ACTION_MOVE, 242 + 96, 838);
            } else {
                // Held flat it calibrates, then tilted about its long axis
                tilt(sensors, accelerometer, 0, 0, 9.81f);
                tilt(sensors, magnetometer, 0, 20, -40);
                tilt(sensors, accelerometer, 0, 3, 9.3f);
            }
            TestApp.run(engine, 1000);
            assertTrue(types[i] + " moved the whale by " + (engine.getPlayer().positionVector.x - x),
                    engine.getPlayer().positionVector.x > x + 200);

            b.btnMenu.performClick();
            b.btnHome.performClick();
            // Dismissing the end screen brings back the start menu for the next pass.
            b.fraLevelFinished.performClick();
        }
        activity.getGameEngine().stopGame();
    }

    @Test
    public void dragsStraightUpOrDownPastTheirReachSteerStraight() {
        MainActivity activity = TestApp.start();
        ActivityMainBinding b = activity.getViewBinding();
        View view = b.gameView;
        b.btnStart.performClick();
        GameEngine engine = TestApp.takeOver(activity);
        TestApp.run(engine, 20);

        // Touch input, with a lagging frame of 150 ms right after the touch
        float x = engine.screenWidth / 2f, y = engine.screenHeight / 2f;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        TestApp.run(engine, 20);
        // A single 150 ms update acts as a slow frame right after the touch, before the finger
        // moves.
        engine.onUpdate(150);
        TestApp.run(engine, 40);
        // A 400-pixel drag straight down is far longer than the 90-pixel steering unit used by
        // drag. It must still give pure downward steering: horizontal factor 0, vertical factor 1.
        touch(view, MotionEvent.ACTION_MOVE, x, y + 400);
        assertEquals(0, engine.inputController.horizontalFactor, 1e-9);
        assertEquals(1, engine.inputController.verticalFactor, 1e-9);
        touch(view, MotionEvent.ACTION_UP, x, y + 400);

        // The floating joystick, chosen in the pause menu
        b.btnMenu.performClick();
        b.btnSettings.performClick();
        b.radioInputJoystick.performClick();
        // The floating joystick is set from the pause menu's settings, and the engine stays paused
        // until resume.
        b.checkboxJoystickFloating.performClick();
        b.btnSettingsBack.performClick();
        b.btnResume.performClick();
        TestApp.run(engine, 20);
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // A 400-pixel drag straight up from where the finger landed must give horizontal 0 and
        // vertical -1.
        touch(view, MotionEvent.ACTION_MOVE, x, y - 400);
        assertEquals(0, engine.inputController.horizontalFactor, 1e-9);
        assertEquals(-1, engine.inputController.verticalFactor, 1e-9);
        engine.stopGame();
    }

    private static void tilt(SensorManager sensors, Sensor sensor, float x, float y, float z) {
        // Sends one reading with a fixed timestamp of 1 to the listeners registered with the
        // shadow sensor manager.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {x, y, z}).setTimestamp(1).build());
    }

    /** Touches the game view as a finger dragging from the middle by (dx, dy) steering units. */
    private void drag(MainActivity activity, GameEngine engine, double dx, double dy) {
        View view = activity.getViewBinding().gameView;
        // Starts at the screen's centre and moves 90 pixels per steering unit, so drag(1, -1) goes
        // from the centre to 90 right and 90 up.
        float x = engine.screenWidth / 2f, y = engine.screenHeight / 2f;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // 40 ms of game time between down and move lets the engine see the finger land first.
        TestApp.run(engine, 40);
        touch(view, MotionEvent.ACTION_MOVE, x + (float) dx * 90, y + (float) dy * 90);
        touch(view, MotionEvent.ACTION_UP, x + (float) dx * 90, y + (float) dy * 90);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0; recycling returns the event to the pool
        // once the view has handled it.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Runs the game until the condition holds, reading and closing the help texts it shows. */
    private void play(GameEngine engine, BooleanSupplier until, long maxMillis) {
        // Checks the condition before each 20 ms step, so a condition that is already true runs no
        // frames.
        for (long t = 0; t < maxMillis && !until.getAsBoolean(); t += 20) {
            TestApp.run(engine, 20);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A shown help dialog pauses the game, so its text is recorded and OK pressed to let
            // play go on.
            if (dialog instanceof GameHelpDialog && dialog.isShowing()) {
                helpShown.add(((TextView) dialog.findViewById(R.id.txtHelp)).getText().toString());
                dialog.findViewById(R.id.btnOk).performClick();
            }
        }
        // Fails if the limit of game time ran out first.
        assertTrue("not reached in " + maxMillis + " ms of game time", until.getAsBoolean());
    }
}
