/*
 * Robolectric tests that start MainActivity through TestApp, take over its GameEngine and step it
 * frame by frame to check the rules the levels rest on. They cover which object types a
 * controller's RandomRule can still draw as the whale swims further, that scenery stays at or
 * ahead of the view, that listener changes apply across frames, that collisions count only inside
 * the view rectangle and still happen with many objects on one spot, and that changing the input
 * type in the pause menu swaps the input controller. Two tests write SharedPreferences before the
 * activity starts, so the level or input choice is already set when it launches.
 */
package com.cyvolin.bb.secondgame.gamecontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.cyvolin.bb.secondgame.Background.Background;
import com.cyvolin.bb.secondgame.Background.Cloud;
import com.cyvolin.bb.secondgame.Background.SunRay;
import com.cyvolin.bb.secondgame.Background.ZeeWier;
import com.cyvolin.bb.secondgame.BitmapSurfaceHolder;
import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.TestApp;
import com.cyvolin.bb.secondgame.activity.LevelType;
import com.cyvolin.bb.secondgame.activity.MainActivity;
import com.cyvolin.bb.secondgame.databinding.ActivityMainBinding;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.event.GameEvent;
import com.cyvolin.bb.secondgame.event.GameEventListener;
import com.cyvolin.bb.secondgame.gamecontroller.generator.GameObjectType;
import com.cyvolin.bb.secondgame.gamecontroller.generator.RandomRule;
import com.cyvolin.bb.secondgame.gameobject.Boat.FishingBoat;
import com.cyvolin.bb.secondgame.gameobject.Boat.GreenpeaceBoat;
import com.cyvolin.bb.secondgame.gameobject.Damage.Garbage.Bottle;
import com.cyvolin.bb.secondgame.gameobject.Fish.Player;
import com.cyvolin.bb.secondgame.gameobject.GameObject;
import com.cyvolin.bb.secondgame.gameobject.ScreenGameObject;
import com.cyvolin.bb.secondgame.input.AdvancedTouchInputController;
import com.cyvolin.bb.secondgame.input.InputType;
import com.cyvolin.bb.secondgame.settings.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Rules the levels rest on: random tables, scenery recycling, collision range, input change. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class LevelRulesTest {
    /**
     * The Robolectric application context; preferences written through it before TestApp.start are
     * in place for the activity that starts afterwards.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Drives the Indian level past distances 400 and 500 and samples its m_randomRuleAll after
     * each threshold, to check which object types are taken out of the random table.
     */
    @Test
    public void indianTypesTakenOutLeaveItsRandomTable() {
        // Clears the Indian level's lock flag and makes it the selected level; commit writes
        // synchronously, so both values are stored before the activity starts.
        context.getSharedPreferences(context.getString(R.string.data_file), Context.MODE_PRIVATE).edit()
                .putBoolean(context.getString(R.string.data_level_lock) + LevelType.INDIAN.name(), false)
                .putString(context.getString(R.string.data_selected_level), LevelType.INDIAN.name()).commit();
        MainActivity activity = TestApp.start();
        activity.getViewBinding().btnStart.performClick();
        GameEngine engine = TestApp.takeOver(activity);
        GameController indian = engine.getGameController();
        // The start button must have launched the selected level, or the distance checks below
        // would test the wrong controller.
        assertTrue(indian instanceof GameControllerIndian);
        TestApp.run(engine, 20);

        // One state a frame: past 400 fishing boats go, past 500 all but garbage and oil go
        for (int distance : new int[] {15, 25, 50, 100, 150, 200, 250, 300, 350, 400}) {
            swimTo(engine, distance);
        }
        assertFalse(draws(indian.m_randomRuleAll).contains(GameObjectType.FISHINGBOAT));
        swimTo(engine, 450);
        swimTo(engine, 500);
        Set<GameObjectType> left = draws(indian.m_randomRuleAll);
        // Every drawn type must be in the allowed pair; on failure the message shows the types
        // that were drawn.
        assertTrue(left.toString(), Arrays.asList(GameObjectType.GARBAGE, GameObjectType.OIL).containsAll(left));
    }

    /**
     * Checks that updateRandomWeight and removeRandomWeight change what generate returns after the
     * rule is built.
     */
    @Test
    public void randomRuleDrawsFromTheWeightsAsTheyAreNow() {
        RandomRule rule = new RandomRule()
                .addRandomWeight(10, GameObjectType.GARBAGE)
                .addRandomWeight(10, GameObjectType.GOLDREWARDFISH);
        // GARBAGE goes from 10 to 90 while GOLDREWARDFISH keeps 10; the test expects the lighter
        // type still to turn up in 300 draws.
        rule.updateRandomWeight(90, GameObjectType.GARBAGE);
        assertTrue(draws(rule).contains(GameObjectType.GOLDREWARDFISH));
        rule.removeRandomWeight(GameObjectType.GARBAGE);
        // With GARBAGE removed, GOLDREWARDFISH is the only type left, so the set of draws must be
        // exactly that one type.
        assertEquals(Collections.singleton(GameObjectType.GOLDREWARDFISH), draws(rule));
    }

    @Test
    public void sceneryLeftBehindComesBackAhead() {
        MainActivity activity = TestApp.start();
        TestApp.takeOver(activity);
        List<List<GameObject>> layers = new ArrayList<>();
        // TestApp.newEngine fills layers, which is read below; index 2 is the layer searched for
        // scenery.
        GameEngine engine = TestApp.newEngine(activity, layers, 1500);
        // The 1920 by 1080 size matches the screen qualifiers in @Config.
        engine.setInputController(new AdvancedTouchInputController(engine, activity.getViewBinding().gameView, 1920, 1080, 0.6));
        Player whale = engine.getPlayer();
        engine.setBackground(new Background(engine, LevelType.ATLANTIC));
        whale.setPosition(0, 500);
        whale.setFriction(0.01);

        // Steered right as a held drag does
        engine.inputController.horizontalFactor = 1;
        // A long run, so the view travels well past where the scenery started.
        TestApp.run(engine, 9000);

        Rect view = engine.viewPort.getCurrentViewRectangle();
        // More than two screen widths, 3840, so any scenery still at its starting place would lie
        // behind the view.
        assertTrue("swam " + view.left, view.left > 2 * 1920);
        int seaweedInView = 0;
        for (GameObject object : layers.get(2)) {
            if (object instanceof ZeeWier || object instanceof SunRay || object instanceof Cloud) {
                ScreenGameObject scenery = (ScreenGameObject) object;
                // An object's right edge must not be left of the view: with width 200 and
                // view.left 4000, x must be at least 3800.
                assertTrue(object + " left behind at " + scenery.positionVector.x,
                        scenery.positionVector.x >= view.left - scenery.width);
                // Counts seaweed whose left edge is before view.right, that is, seaweed that
                // reaches into the view.
                if (object instanceof ZeeWier && scenery.positionVector.x < view.right) {
                    seaweedInView++;
                }
            }
        }
        assertTrue(seaweedInView > 0);
    }

    /**
     * Registers and unregisters a listener between frames in which the test adds no objects, and
     * expects each change to apply by the next sendEvent.
     */
    @Test
    public void listenersChangedInAFrameThatAddsNoObjectsTakeEffect() {
        MainActivity activity = TestApp.start();
        TestApp.takeOver(activity);
        GameEngine engine = TestApp.newEngine(activity, new ArrayList<>(), 1500);
        engine.setInputController(new AdvancedTouchInputController(engine, activity.getViewBinding().gameView, 1920, 1080, 0.6));
        engine.onUpdate(20);

        List<GameEvent> heard = new ArrayList<>();
        // GameEventListener is used as a lambda here, so every event the listener gets is appended
        // to heard.
        GameEventListener listener = heard::add;
        engine.registerEventListener(listener);
        engine.onUpdate(20);
        engine.sendEvent(GameEvent.HIT_FOOD);
        engine.unregisterEventListener(listener);
        engine.onUpdate(20);
        engine.sendEvent(GameEvent.HIT_GARBAGE);
        // HIT_GARBAGE, sent after unregistering and one more frame, must not be heard.
        assertEquals(Collections.singletonList(GameEvent.HIT_FOOD), heard);
    }

    /**
     * Places a Greenpeace boat and a fishing boat on the same spot, first outside the view, then
     * inside it, and checks that the score changes only in the second case.
     */
    @Test
    public void onlyObjectsInTheViewCollide() {
        MainActivity activity = TestApp.start();
        activity.getViewBinding().btnStart.performClick();
        GameEngine engine = TestApp.takeOver(activity);
        Player whale = engine.getPlayer();
        TestApp.run(engine, 20);
        // Moves the whale far from the start; one frame passes before the view rectangle is read.
        whale.setPosition(6000, 1000);
        TestApp.run(engine, 20);
        Rect view = engine.viewPort.getCurrentViewRectangle();

        // A Greenpeace boat meets a fishing boat just past the right edge, then inside the view
        GreenpeaceBoat greenpeace = new GreenpeaceBoat(engine, 100);
        FishingBoat fishingBoat = new FishingBoat(engine, 300);
        greenpeace.setPosition(view.right + 300, 300);
        // Both boats at the same point, 300 to the right of view.right, so they overlap but lie
        // outside the view.
        fishingBoat.setPosition(view.right + 300, 300);
        greenpeace.addToGameEngine(engine, 1);
        fishingBoat.addToGameEngine(engine, 1);
        int score = whale.levelData.score;
        TestApp.run(engine, 40);
        // Two frames outside the view must leave the score as it was.
        assertEquals(score, whale.levelData.score);

        greenpeace.setPosition(view.right - 400, 300);
        fishingBoat.setPosition(view.right - 400, 300);
        TestApp.run(engine, 20);
        // Moved to 400 inside the right edge, one frame is enough for the meeting to raise the
        // score by exactly 40.
        assertEquals(score + 40, whale.levelData.score);
    }

    /**
     * Stacks 25 bottles on the whale's spot and checks that a frame still ends and that the whale
     * is hit.
     */
    @Test
    public void moreObjectsOnOneSpotThanALeafHoldsStillCollide() throws Exception {
        MainActivity activity = TestApp.start();
        activity.getViewBinding().btnStart.performClick();
        GameEngine engine = TestApp.takeOver(activity);
        Player whale = engine.getPlayer();
        TestApp.run(engine, 20);
        whale.setPosition(3000, 800);
        TestApp.run(engine, 20);

        for (int i = 0; i < 25; i++) {
            Bottle bottle = new Bottle(engine);
            bottle.setPosition(whale.positionVector.x, whale.positionVector.y);
            bottle.addToGameEngine(engine, 3);
        }
        TestApp.run(engine, 20);
        // The next frame runs on a thread of its own, as on the game's update thread, and ends
        FutureTask<Void> frame = new FutureTask<>(() -> engine.onUpdate(20), null);
        Thread update = new Thread(frame);
        update.setDaemon(true);
        update.start();
        // get waits at most 10 seconds: a frame that never returns fails the test with a
        // TimeoutException, and the daemon flag keeps the hung thread from holding the JVM open.
        frame.get(10, TimeUnit.SECONDS);
        // Health below its maximum shows that at least one of the stacked bottles collided with
        // the whale.
        assertTrue(whale.getHealth() < whale.getMaxHealth());
    }

    /**
     * Starts with joystick input, switches to touch in the pause menu's settings, and checks both
     * the controller type and that the joystick knob is no longer drawn.
     */
    @Test
    public void inputTypeChangedInThePauseMenuReplacesTheOldInput() {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Adds an accelerometer to Robolectric's sensor manager before the activity starts.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Settings settings = new Settings(context);
        settings.setInputType(InputType.JOYSTICK);
        settings.saveSettings();
        MainActivity activity = TestApp.start();
        ActivityMainBinding b = activity.getViewBinding();
        b.btnStart.performClick();
        GameEngine engine = TestApp.takeOver(activity);
        TestApp.run(engine, 20);
        // A one-element array, so the anonymous Canvas below can increment the count.
        int[] joystickKnobs = {0};
        // Gives the game view a surface whose canvas counts drawCircle calls; the test takes each
        // circle as a joystick knob.
        b.gameView.surfaceCreated(new BitmapSurfaceHolder(1920, 1080) {
            @Override public Canvas lockCanvas() {
                return new Canvas(bitmap) {
                    @Override public void drawCircle(float x, float y, float radius, Paint paint) { joystickKnobs[0]++; }
                };
            }
        });
        // Reset after surfaceCreated, so only circles from the next onDraw are counted.
        joystickKnobs[0] = 0;
        engine.onDraw();
        assertEquals(1, joystickKnobs[0]);

        b.btnMenu.performClick();
        b.btnSettings.performClick();
        b.radioInputTouch.performClick();
        b.btnSettingsBack.performClick();
        b.btnResume.performClick();
        // One frame after resuming, so the new input setting has had a frame to apply before
        // drawing.
        TestApp.run(engine, 20);
        joystickKnobs[0] = 0;
        engine.onDraw();

        assertEquals(InputType.TOUCH, engine.inputController.type);
        assertEquals(0, joystickKnobs[0]);
    }

    /** Moves the whale to just past the given distance and lets one frame pass. */
    private static void swimTo(GameEngine engine, int distance) {
        engine.getPlayer().setPosition(distance * 100 + 100, engine.getPlayer().positionVector.y);
        TestApp.run(engine, 20);
    }

    /**
     * Collects the distinct types returned by 300 generate calls, so a type with a small weight
     * could still be missed.
     */
    private static Set<GameObjectType> draws(RandomRule rule) {
        Set<GameObjectType> drawn = new HashSet<>();
        for (int i = 0; i < 300; i++) {
            drawn.add(rule.generate());
        }
        return drawn;
    }
}
