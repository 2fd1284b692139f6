/*
 * Parcelable camera placement where only rangeInMeters must be given; every other field defaults
 * to null.
 */
package com.lornelix.core.model.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CameraDevicePosition(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val azimuth: Double? = null,
    val floor: Int? = null,
    val rangeInMeters: Double,
    val fieldOfView: Double? = null,
) : Parcelable
