/*
 * Wraps a CameraSettings instance in a required data property.
 */
package com.lornelix.core.model.device.camera

data class CameraSettingsRequest(
    val data: CameraSettings,
)
