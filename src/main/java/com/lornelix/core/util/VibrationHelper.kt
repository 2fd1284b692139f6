package com.lornelix.core.util

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.content.ContextCompat

/**
 * Provides simple vibration feedback utility.
 *
 * Uses system [Vibrator] service to trigger haptic feedback on supported devices.
 *
 * No-op on devices without a vibrator.
 */
object VibrationHelper {

    const val DEFAULT_DURATION_MS = 150L

    /**
     * Vibrates the device once with a low amplitude.
     *
     * @param context Context.
     * @param durationMs Duration in milliseconds.
     */
    fun vibrate(context: Context, durationMs: Long = DEFAULT_DURATION_MS) {
       // Amplitude 2 sits near the bottom of the 1..255 range accepted by VibrationEffect.
       vibrateWithAmplitude(context, durationMs, 2)
    }

    fun vibrateWithAmplitude(context: Context,
                             durationMs: Long = DEFAULT_DURATION_MS,
                             amplitude: Int = VibrationEffect.DEFAULT_AMPLITUDE) {
        // Null when the service is unavailable; together with hasVibrator that makes this a no-op.
        val vibrator = ContextCompat.getSystemService(context, Vibrator::class.java)
        if (vibrator?.hasVibrator() == true) {
            // createOneShot throws for a non-positive duration or an amplitude outside 1..255
            // other than DEFAULT_AMPLITUDE.
            val effect = VibrationEffect.createOneShot(durationMs, amplitude)
            vibrator.vibrate(effect)
        }
    }
}
