package com.lornelix.core.model.device.camera

import java.util.Locale

/**
 * Resolution settings and quality options for a camera.
 */
data class CameraResolution(
    val height: Int,
    val width: Int,
    val qualities: Map<String, Quality>? = null
) {
    /**
     * Calculates the aspect ratio of the camera resolution.
     * 
     * @return The aspect ratio as a float (width / height), rounded to two decimals
     */
    val aspectRatio: Float
        get() = String.format(Locale.US, "%.2f", width.toFloat() / height).toFloat()
}
