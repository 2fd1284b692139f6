/*
 * Parcelable camera address and name, both null by default.
 */
package com.lornelix.core.model.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CameraDeviceAddress(val address: String? = null, val name: String? = null) : Parcelable
