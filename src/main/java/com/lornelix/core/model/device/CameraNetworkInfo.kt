/*
 * Parcelable camera network info: a global IP and an optional adapter list, both null by default.
 */
package com.lornelix.core.model.device

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class CameraNetworkInfo(
    val globalIP: String?=null,
    val adapters: List<com.lornelix.core.model.device.CameraNetworkAdapters>?=null

) : Parcelable
