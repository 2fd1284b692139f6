package com.lornelix.core.model.camera

import com.lornelix.core.model.device.camera.CameraSettingsResponse

/**
 * Represents detailed information about a specific camera, including its settings.
 *
 * @property camera The camera device.
 * @property settings The camera's settings.
 */
data class CameraDetails(
    val camera: com.lornelix.core.model.device.Camera,
    val settings: CameraSettingsResponse

)
