/*
 * Parcelable holder for a camera's current firmware version, null by default.
 */
package com.lornelix.core.model.device

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class CameraFirmware(
    val currentVersion: String? = null
) : Parcelable
