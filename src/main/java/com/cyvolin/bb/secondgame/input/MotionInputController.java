/*
 * Turns device tilt into horizontalFactor and verticalFactor between -1 and 1, from accelerometer
 * and magnetic field readings. Each sensor event stores the latest three values of its sensor. The
 * first usable readings calibrate the current pose as neutral, and every later event recomputes
 * both factors relative to it. Pitch drives the horizontal factor and roll the vertical one, with
 * a raw accelerometer fallback when no rotation matrix can be built, and lifecycle callbacks
 * unregister and re-register the sensors.
 */
package com.cyvolin.bb.secondgame.input;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.View;

public class MotionInputController extends InputControllerBase implements SensorEventListener {
    // maximum horizontal/vertical angle to work with
    private final float MAX_HORIZONTAL_ANGLE = 15;
    private final float MAX_VERTICAL_ANGLE = 15;
    /**
     * Raw accelerometer limits in m/s² for the fallback path; an offset reading beyond 3 gives a
     * full factor of ±1.
     */
    private final float MAX_HORIZONTAL_ACCEL_VALUE = 3;
    private final float MAX_VERTICAL_ACCEL_VALUE = 3;

    private float[] m_lastMagFields = new float[3];
    private float[] m_lastAccels = new float[3];

    /**
     * Sixteen entries let getRotationMatrix fill a 4 by 4 matrix; getOrientation writes azimuth,
     * pitch and roll in radians into the first three slots of m_orientation.
     */
    private float[] m_rotationMatrix = new float[16];
    private float[] m_orientation = new float[4];
    /**
     * Degrees or accelerometer units, as set by calibrate; added to each reading so the calibrated
     * pose reads 0.
     */
    private float m_horizontalOffset = 0;
    private float m_verticalOffset = 0;

    private boolean m_isCalibrated = false;
    private boolean m_hasMagneticSensor = true;

    private SensorManager m_sensorManager;

    public MotionInputController(View gameView, SensorManager sensorManager) {
        super(gameView, InputType.TILT);

        m_sensorManager = sensorManager;
        // register listeners
        registerListeners();
    }

    private void registerListeners() {
        m_sensorManager.registerListener(this, m_sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST);
        // registerListener reports whether the magnetic sensor was registered; calibrate uses this
        // to decide whether to wait for magnetic data or fall back to the accelerometer.
        m_hasMagneticSensor = m_sensorManager.registerListener(this, m_sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_FASTEST);
    }

    private void unregisterListeners() {
        m_sensorManager.unregisterListener(this);
    }

    @Override
    public void onStart() {
        // register sensor listeners
        registerListeners();
    }

    @Override
    public void onStop() {
        // de register sensor listeners
        unregisterListeners();
    }

    @Override
    public void onPause() {
        // de register sensor listeners
        unregisterListeners();
    }

    @Override
    public void onResume() {
        // register sensor listeners
        registerListeners();
    }

    /**
     * Handling of events from sensor. Compute factors for horizontal and vertical input
     * @param event - sensor event
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        switch ( event.sensor.getType() ) {
            case Sensor.TYPE_MAGNETIC_FIELD:
                // Only the first three values are copied; the other sensor's last reading stays,
                // so each computation pairs fresh data with the newest of the other kind.
                System.arraycopy(event.values, 0, m_lastMagFields, 0, 3);
                break;
            case Sensor.TYPE_ACCELEROMETER:
                System.arraycopy(event.values, 0, m_lastAccels, 0, 3);
                break;
            default:
                // we should never get here
                return;
        }

        // Until calibration succeeds no factor is computed, so both keep their last values,
        // initially 0.
        if (m_isCalibrated) {
            computeHorizontalFactor();
            computeVerticalFactor();
        } else {
            // calibration calculates neutral angle
            calibrate();
        }
    }

    private void computeHorizontalFactor() {
        boolean success = SensorManager.getRotationMatrix(m_rotationMatrix, null, m_lastAccels, m_lastMagFields);

        if (success) {
            SensorManager.getOrientation(m_rotationMatrix, m_orientation);
            // Pitch in degrees after offset; a negative angle gives a positive factor: -7.5 maps
            // to 0.5, and anything past 15 either way clamps to ±1, e.g. 20 gives -1.
            float angle = (float)Math.toDegrees(m_orientation[1]) + m_horizontalOffset;
            float absAngle = Math.abs(angle);
            if (angle < 0) {
                if (absAngle > MAX_HORIZONTAL_ANGLE) {
                    horizontalFactor = 1;
                } else {
                    horizontalFactor = absAngle / MAX_HORIZONTAL_ANGLE;
                }
            } else {
                if (absAngle > MAX_HORIZONTAL_ANGLE) {
                    horizontalFactor = -1;
                } else {
                    horizontalFactor = -(absAngle / MAX_HORIZONTAL_ANGLE);
                }
            }
        } else {
            // Fallback without orientation: the offset y acceleration keeps its sign, so 1.5 maps
            // to 0.5 and -4 clamps to -1.
            float value = m_lastAccels[1] + m_horizontalOffset;
            float absValue = Math.abs(value);
            if (value > 0) {
                if (absValue > MAX_HORIZONTAL_ACCEL_VALUE) {
                    horizontalFactor = 1;
                } else {
                    horizontalFactor = absValue / MAX_HORIZONTAL_ACCEL_VALUE;
                }
            } else {
                if (absValue > MAX_HORIZONTAL_ACCEL_VALUE) {
                    horizontalFactor = -1;
                } else {
                    horizontalFactor = -(absValue / MAX_HORIZONTAL_ACCEL_VALUE);
                }
            }
        }
    }

    private void computeVerticalFactor() {
        boolean success = SensorManager.getRotationMatrix(m_rotationMatrix, null, m_lastAccels, m_lastMagFields);

        if (success) {
            SensorManager.getOrientation(m_rotationMatrix, m_orientation);
            // Roll sets the vertical factor by the same rule: after offset, -15 or less gives 1
            // and +3 gives -0.2.
            float angle = (float)Math.toDegrees(m_orientation[2]) + m_verticalOffset;
            float absAngle = Math.abs(angle);
            if (angle < 0) {
                if (absAngle > MAX_VERTICAL_ANGLE) {
                    verticalFactor = 1;
                } else {
                    verticalFactor = absAngle / MAX_VERTICAL_ANGLE;
                }
            } else {
                if (absAngle > MAX_VERTICAL_ANGLE) {
                    verticalFactor = -1;
                } else {
                    verticalFactor = -(absAngle / MAX_VERTICAL_ANGLE);
                }
            }
        } else {
            // Fallback uses the x acceleration, sign kept, clamped at ±3.
            float value = m_lastAccels[0] + m_verticalOffset;
            float absValue = Math.abs(value);
            if (value > 0) {
                if (absValue > MAX_VERTICAL_ACCEL_VALUE) {
                    verticalFactor = 1;
                } else {
                    verticalFactor = absValue / MAX_VERTICAL_ACCEL_VALUE;
                }
            } else {
                if (absValue > MAX_VERTICAL_ACCEL_VALUE) {
                    verticalFactor = -1;
                } else {
                    verticalFactor = -(absValue / MAX_VERTICAL_ACCEL_VALUE);
                }
            }
        }
    }

    private void calibrate() {
        // returns false when no usable magnetic field data is available
        boolean success = SensorManager.getRotationMatrix(m_rotationMatrix, null, m_lastAccels, m_lastMagFields);

        if (success) {
            // get orientation matrix to calculate horizontal and vertical offset
            SensorManager.getOrientation(m_rotationMatrix, m_orientation);
            // Negated current pitch and roll, so this pose later reads 0 degrees: a device held at
            // 10 degrees pitch gets offset -10.
            m_horizontalOffset = (float)-Math.toDegrees(m_orientation[1]);
            m_verticalOffset = (float)-Math.toDegrees(m_orientation[2]);
            Log.d("MotionInputController", "Calibrated Magnetic horizontal angle: " + m_horizontalOffset + "Calibrated vertical angle: " + m_verticalOffset);
        } else {
            // Waiting here leaves m_isCalibrated false, so the next event tries again.
            if (m_hasMagneticSensor) {
                // device has magnetic sensor, but we have got bad data
                return;
            }
            // Without a magnetic sensor the raw y and x accelerations become the neutral point.
            m_horizontalOffset = -m_lastAccels[1];
            m_verticalOffset = -m_lastAccels[0];
            Log.d("MotionInputController", "Calibrated Accel horizontal offset: " + m_horizontalOffset + "Calibrated vertical offset: " + m_verticalOffset);
        }

        m_isCalibrated = true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
