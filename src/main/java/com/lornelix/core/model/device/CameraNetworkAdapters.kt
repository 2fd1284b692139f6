/*
 * Parcelable pair of one adapter's MAC and IP strings, both nullable.
 */
package com.lornelix.core.model.device

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class CameraNetworkAdapters(
    val macAddress:String?=null,
    val ipAddress:String?=null
): Parcelable
