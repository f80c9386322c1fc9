/*
 * Turns accelerometer readings into portrait, reverse portrait, landscape and reverse landscape
 * callbacks on a single Listener. start registers this object with the SensorManager at normal
 * delay and stop unregisters it; both do nothing on a device without an accelerometer. Each event
 * is compared with the last stored reading and classified through AccelerometerValues. It is
 * reported only when the resulting orientation differs from lastState, so the listener hears each
 * change once.
 */
package com.lanvonex.mobile.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.provider.Settings

class OrientationSensor(private val context: Context) : SensorEventListener {
    private val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Null when the device has no accelerometer.
     */
    private val accelerometer: Sensor?
    private var listener: Listener? = null

    /**
     * -1 means no orientation has been reported yet; the constants below use 0 to 3.
     */
    private var lastState = -1
    private var lastReading = AccelerometerValues.createDefault()

    init {
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }

    /**
     * Reads the system auto-rotate setting with a default of 1, so auto-rotate counts as on unless
     * the setting is explicitly 0.
     */
    val isAutoRotateOff: Boolean
        get() = Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 1) == 0

    fun setListener(newListener: Listener) {
        listener = newListener
    }

    fun start() {
        if (accelerometer != null) {
            // Resetting lastState makes the first reading after each start report an orientation,
            // even if it matches the one seen before stop.
            lastState = -1
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    fun stop() {
        if (accelerometer != null) {
            sensorManager.unregisterListener(this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Events whose values match the last stored reading are dropped before any classification;
        // lastReading is replaced only further down.
        if (!lastReading.hasChanged(event.values.toTypedArray())) {
            return
        }

        val newReading = AccelerometerValues(event.values.toTypedArray())
        if (newReading.isLevelX && !newReading.isLevelY) {
            // Example: with lastState at ORIENTATION_PORTRAIT, another non-upright portrait
            // reading stores the same state without a callback. An upright reading calls
            // onReversePortrait once and stores 2.
            val newState = if (newReading.isUpright) {
                if (lastState != ORIENTATION_REVERSE_PORTRAIT) {
                    listener?.onReversePortrait()
                }
                ORIENTATION_REVERSE_PORTRAIT
            } else {
                if (lastState != ORIENTATION_PORTRAIT) {
                    listener?.onPortrait()
                }
                ORIENTATION_PORTRAIT
            }

            lastState = newState
        }

        // Not an else: one reading can pass both level checks. The portrait check above skips
        // such a reading, so the landscape result wins in lastState.
        if (newReading.isLevelY) {
            val newState = if (newReading.isSideways) {
                if (lastState != ORIENTATION_REVERSE_LANDSCAPE) {
                    listener?.onReverseLandscape()
                }
                ORIENTATION_REVERSE_LANDSCAPE
            } else {
                if (lastState != ORIENTATION_LANDSCAPE) {
                    listener?.onLandscape()
                }
                ORIENTATION_LANDSCAPE
            }

            lastState = newState
        }

        lastReading = newReading
    }

    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    interface Listener {
        fun onPortrait()

        fun onReversePortrait()

        fun onLandscape()

        fun onReverseLandscape()
    }

    companion object {
        private val ORIENTATION_PORTRAIT = 0
        private val ORIENTATION_LANDSCAPE = 1
        private val ORIENTATION_REVERSE_PORTRAIT = 2
        private val ORIENTATION_REVERSE_LANDSCAPE = 3
    }
}
