/*
 * Checks that the settings screen saves its values and that a later start uses them. The tests
 * change controls the way a user does: seek bars by arrow keys, and radio buttons and check boxes
 * by clicks. They then read the saved values through a new Settings instance. The first test
 * closes the settings with the back button and restarts the activity. The second saves only by
 * pausing. Whether an accelerometer exists decides if the input choice is shown. The volume steps
 * can be worked out from the asserts: 2 left presses give 0.98 and 47 give 0.53, so each press
 * moves one hundredth down from 100.
 */
package com.cyvolin.bb.secondgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import com.cyvolin.bb.secondgame.activity.MainActivity;
import com.cyvolin.bb.secondgame.databinding.ActivityMainBinding;
import com.cyvolin.bb.secondgame.engine.GameEngine;
import com.cyvolin.bb.secondgame.input.InputType;
import com.cyvolin.bb.secondgame.settings.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SettingsTest {

    /** Moves a seek bar by its arrow keys, as a user does. */
    private static void press(SeekBar bar, int keyCode, int times) {
        // Each key-down moves the bar by its key increment. The press count sets how far it goes,
        // and presses past either end are absorbed by the bar's range.
        for (int i = 0; i < times; i++) {
            bar.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        }
    }

    @Test
    public void changedSettingsAreSavedOnCloseAndUsedAfterARestart() {
        Context context = RuntimeEnvironment.getApplication();
        // Adding an accelerometer makes the settings offer the input choice; without one, the
        // other test finds that section gone.
        shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<MainActivity> controller = TestApp.launch();
        ActivityMainBinding binding = controller.get().getViewBinding();
        binding.btnSettings.performClick();
        assertEquals(View.VISIBLE, binding.layoutSettingsInput.getVisibility());
        assertEquals(View.GONE, binding.fraSettingsInputJoystick.getVisibility());

        // 47 steps down from 100 leave 53, which is saved as 0.53.
        press(binding.barSoundVolume, KeyEvent.KEYCODE_DPAD_LEFT, 47);
        binding.radioInputJoystick.performClick();
        assertEquals(View.VISIBLE, binding.fraSettingsInputJoystick.getVisibility());
        // One step right on the joystick size is saved as 0.7 and comes back as progress 6 after
        // the restart.
        press(binding.barInputJoystickSize, KeyEvent.KEYCODE_DPAD_RIGHT, 1);
        binding.checkboxJoystickFloating.performClick();
        // Back both saves and closes; the asserts that follow read storage directly and expect the
        // start button to be visible again.
        binding.btnSettingsBack.performClick();

        Settings saved = new Settings(context);
        assertEquals(0.53f, saved.getSoundVolume(), 1e-6);
        assertEquals(InputType.JOYSTICK, saved.getInputType());
        assertEquals(0.7f, saved.getJoystickSize(), 1e-6);
        assertTrue(saved.isJoystickFloating());
        assertTrue(binding.btnStart.isShown());
        // Finishing the whole lifecycle makes the next start read its values only from what was
        // saved.
        controller.pause().stop().destroy();

        MainActivity activity = TestApp.start();
        binding = activity.getViewBinding();
        assertEquals(53, binding.barSoundVolume.getProgress());
        assertTrue(binding.radioInputJoystick.isChecked());
        assertEquals(6, binding.barInputJoystickSize.getProgress());
        assertTrue(binding.checkboxJoystickFloating.isChecked());
        binding.btnStart.performClick();
        // Stopping the engine threads first means the reflective reads below don't race the
        // running game.
        GameEngine engine = TestApp.takeOver(activity);
        assertEquals(InputType.JOYSTICK, engine.inputController.type);
        assertTrue(ReflectionHelpers.<Boolean>getField(engine.inputController, "m_isFloating"));
        // The joystick's reach is a twelfth of the screen width scaled by the saved size. (double)
        // 0.7f widens the stored float exactly, about 0.699999988, instead of using the literal
        // 0.7.
        assertEquals(engine.screenWidth / 12 * (double) 0.7f, ReflectionHelpers.<Double>getField(engine.inputController, "m_maxDistance"), 1e-6);
    }

    @Test
    public void withoutMotionSensorsTheInputChoiceIsHiddenAndAPauseSavesTheSettings() {
        ActivityController<MainActivity> controller = TestApp.launch();
        ActivityMainBinding binding = controller.get().getViewBinding();
        binding.btnSettings.performClick();
        // With no motion sensor, both the input choice and the joystick options stay hidden.
        assertEquals(View.GONE, binding.layoutSettingsInput.getVisibility());
        assertEquals(View.GONE, binding.fraSettingsInputJoystick.getVisibility());

        press(binding.barSoundVolume, KeyEvent.KEYCODE_DPAD_LEFT, 2);
        // A pause alone saves the settings, with no back press; 100 minus 2 steps is read back as
        // 0.98.
        controller.pause();

        assertEquals(0.98f, new Settings(RuntimeEnvironment.getApplication()).getSoundVolume(), 1e-6);
        // The activity is left undestroyed, so its running engine is stopped here.
        controller.get().getGameEngine().stopGame();
    }
}
