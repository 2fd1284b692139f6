/*
 * Sealed set of entry types for this coordinator; its single case, CameraSettings, holds a camera
 * id and a camera name.
 */
package com.lornelix.camera_settings.coordinator

import com.lornelix.core.coordinator.ICoordinatorEntry

sealed class CameraSettingsCoordinatorEntry(): ICoordinatorEntry {

    class CameraSettings(
        val cameraId: String,
        val cameraName: String,
    ): CameraSettingsCoordinatorEntry()
}
