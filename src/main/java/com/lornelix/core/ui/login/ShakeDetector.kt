/*
 * Detects shakes from accelerometer events by tracking how the total acceleration magnitude
 * changes between events and smoothing those changes. While the smoothed value exceeds threshold,
 * onShake runs once per event.
 */
package com.lornelix.core.ui.login

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class ShakeDetector(private val threshold: Float = 30.0f) : SensorEventListener {
    companion object {
        const val INITIAL_FILTER_VALUE = 10f
        const val FILTER_FACTOR = 0.9f
    }
    private var filteredDelta = INITIAL_FILTER_VALUE
    private var lastAcceleration = SensorManager.GRAVITY_EARTH
    private var currentAcceleration = SensorManager.GRAVITY_EARTH

    var onShake: () -> Unit = {}

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = event.values
        // Calculate total G-Force
        lastAcceleration = currentAcceleration
        currentAcceleration = Math.sqrt((x * x + y * y + z * z).toDouble()).toFloat()
        val delta = currentAcceleration - lastAcceleration
        // Works as a decaying sum. From the start value 10, a jump from 9.81 to 30 gives 10 × 0.9
        // + 20.19 = 29.19, just under the default 30. At rest the value shrinks 10, 9, 8.1.
        filteredDelta = filteredDelta * FILTER_FACTOR + delta
        // Trigger shake event
        if (filteredDelta > threshold) {
            onShake()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    fun setOnShakeListener(listener: () -> Unit) {
        onShake = listener
    }
}
