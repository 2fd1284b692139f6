/*
 * Groups a camera's optional settings; every property defaults to null, so an instance can carry
 * only the sections that are set.
 */
package com.lornelix.core.model.device.camera

data class CameraSettings(
    val timeZone: String? = null,
    val rtsp: String? = null,
    val credentials: CameraCredentials? = null,
    val retention: CameraRetention? = null,
    val audio: Audio? = null,
    val previewVideo: PreviewVideo? = null,
    val mainVideo: MainVideo? = null,
    val analog: Analog? = null,
    val operatingSettings: OperatingSettings? = null,
)
