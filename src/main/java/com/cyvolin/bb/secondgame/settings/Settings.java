package com.cyvolin.bb.secondgame.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolin.bb.secondgame.R;
import com.cyvolin.bb.secondgame.input.InputType;

/**
 * This class contains the game settings.
 * The settings can be loaded and saved by SharedPreferences Android Framework.
 */
public class Settings {
    private Context m_context = null;
    private SharedPreferences m_sharedPref = null;
    private float m_soundVolume = 0.0f;
    private InputType m_inputType = InputType.TOUCH;
    private float m_joystickSize = 0.0f;
    private boolean m_joystickFloating = false;

    /**
     * Integer codes stored in SharedPreferences for the input type; changing them would make
     * already saved values load as a different input type.
     */
    private final int JOYSTICK = 0;
    private final int TILT = 1;
    private final int TOUCH = 2;

    /**
     * Loading here means the getters return stored values or defaults right away and m_sharedPref
     * is ready before saveSettings can be called.
     */
    public Settings(Context context) {
        m_context = context;
        loadSettings();
    }

    /**
     * Save settings to SharedPreference.
     */
    public void saveSettings() {
        SharedPreferences.Editor saveEditor = m_sharedPref.edit();
        saveEditor.putFloat(m_context.getResources().getString(R.string.setting_sound_volume), m_soundVolume);
        // Any input type other than TILT or JOYSTICK is stored as the TOUCH code.
        int inputType = TOUCH;
        switch (m_inputType) {
            case TILT: inputType = TILT; break;
            case JOYSTICK: inputType = JOYSTICK; break;
            default: break;
        }
        saveEditor.putInt(m_context.getResources().getString(R.string.setting_input_type), inputType);
        saveEditor.putFloat(m_context.getResources().getString(R.string.setting_joystick_size), m_joystickSize);
        saveEditor.putBoolean(m_context.getResources().getString(R.string.setting_joystick_floating), m_joystickFloating);
        // The setters change only memory; nothing is persisted until saveSettings runs, and apply
        // writes in the background.
        saveEditor.apply();
    }

    /**
     * Load settings from SharedPreference.
     */
    private void loadSettings() {
        m_sharedPref = m_context.getSharedPreferences(m_context.getResources().getString(R.string.settings_file), Context.MODE_PRIVATE);
        // Defaults when no value is stored: volume 1.0, input TOUCH, joystick size 0.6, floating
        // off.
        m_soundVolume = m_sharedPref.getFloat(m_context.getResources().getString(R.string.setting_sound_volume), 1.0f);
        int inputType = m_sharedPref.getInt(m_context.getResources().getString(R.string.setting_input_type), TOUCH);
        switch (inputType) {
            case TOUCH: m_inputType = InputType.TOUCH; break;
            case JOYSTICK: m_inputType = InputType.JOYSTICK; break;
            case TILT: m_inputType = InputType.TILT; break;
            // An unknown stored code falls back to touch input instead of failing.
            default: m_inputType = InputType.TOUCH; break;
        }
        m_joystickSize = m_sharedPref.getFloat(m_context.getResources().getString(R.string.setting_joystick_size), 0.6f);
        m_joystickFloating = m_sharedPref.getBoolean(m_context.getResources().getString(R.string.setting_joystick_floating), false);
    }

    /**
     * Gets the sound volume.
     *
     * @return the sound volume
     */
    public float getSoundVolume() {
        return m_soundVolume;
    }

    /**
     * Sets the sound volume.
     *
     * @param soundVolume the new sound volume
     */
    public void setSoundVolume(float soundVolume) {
        // No range check; the value is saved exactly as given.
        m_soundVolume = soundVolume;
    }

    /**
     * Gets the input type.
     *
     * @return the input type
     */
    public InputType getInputType() {
        return m_inputType;
    }

    /**
     * Sets the input type.
     *
     * @param inputType the new input type
     */
    public void setInputType(InputType inputType) {
        m_inputType = inputType;
    }

    /**
     * Gets the joystick size if the input type is joystick.
     *
     * @return the joystick size
     */
    public float getJoystickSize() {
        return m_joystickSize;
    }

    /**
     * Sets the joystick size.
     *
     * @param joystickSize the joystick size
     */
    public void setJoystickSize(float joystickSize) {
        m_joystickSize = joystickSize;
    }

    /**
     * Returns true if joystick is floating.
     *
     * @return true if joystick is floating
     */
    public boolean isJoystickFloating() {
        return m_joystickFloating;
    }

    /**
     * Changes the joystick floating setting.
     *
     * @param joystickFloating the new joystick floating setting
     */
    public void setJoystickFloating(boolean joystickFloating) {
        m_joystickFloating = joystickFloating;
    }
}
