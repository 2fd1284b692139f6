package com.lornelix.core.model.device.camera

import com.google.gson.annotations.SerializedName

/**Class defining all meta data available concerning the preview video.
 *
 * @property intervalMs                  The interval between frames in milliseconds.
 * @property quality                     The capture quality.
 * @property resolution                  The capture [CameraResolution].
 * @property supportedResolutions        The supported [CameraResolution]s, keyed by resolution name.
 */
data class PreviewVideo(
    val intervalMs: Int? = null,
    val quality: String? = null,
    val transmitMode: String? = null,
    @SerializedName("resolution")
    val resolutionName: String? = null,
    val supportedResolutions: Map<String, CameraResolution>? = null,
) {

    /**
     * Returns the [CameraResolution] matching [resolutionName], or null if not configured.
     */
    val resolution: CameraResolution?
        get() = supportedResolutions?.get(resolutionName)


    /**
     * Returns this when any preview setting is set, otherwise null.
     */
    fun takeIfNotEmpty(): PreviewVideo? {
        // supportedResolutions is ignored here too, so it alone never keeps the value.
        return when {
            resolutionName != null -> this
            transmitMode != null -> this
            quality != null -> this
            intervalMs != null -> this
            else -> null
        }
    }
}
