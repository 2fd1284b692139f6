package com.lornelix.core.model.device.camera

import com.google.gson.annotations.SerializedName

/**Class defining all meta data available concerning the main video.
 *
 * @property captureMode         A string to describe the capture mode.
 * @property kbpsFactor                  The capture frame bitrate factor.
 * @property transmitMode                Describes under what conditions the video should go to cloud.
 * @property quality                     The capture quality.
 * @property resolution                  The capture [CameraResolution].
 * @property supportedResolutions        The supported [CameraResolution]s, keyed by resolution name.
 */
data class MainVideo(
    val captureMode: String? = null,
    val kbpsFactor: Int? = null,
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
     * Returns this when at least one settings field is set, otherwise null, so an all-null section
     * can be dropped rather than sent as an empty object.
     */
    fun takeIfNotEmpty(): MainVideo? {
        // supportedResolutions is not checked: a value holding only that map still counts as empty
        // and returns null.
        return when {
            resolutionName != null -> this
            transmitMode != null -> this
            quality != null -> this
            captureMode != null -> this
            kbpsFactor != null -> this
            else -> null
        }
    }
}
