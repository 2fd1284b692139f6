package com.lornelix.core.ui.settings.camera.view

import android.os.Parcelable
import androidx.annotation.IdRes
import kotlinx.parcelize.Parcelize

/**
 * Arguments for navigating to [CameraSettingsHomeFragment]
 *
 * @param cameraId The ID of the camera to display settings for
 * @param cameraName The name of the camera
 * @param bridgeSerial Optional serial number of the bridge this camera is connected to.
 * @param popDestinationOnDelete Optional destination to pop when the camera is deleted.
 */
@Parcelize
data class CameraSettingsHomeNavArgs(
    val cameraId: String,
    val cameraName: String,
    val bridgeSerial: String? = null,
    @IdRes val popDestinationOnDelete: Int? = null,
) : Parcelable
