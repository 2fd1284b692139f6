/*
 * Parcelable device details whose serialNumber drives Bridge.isCMVR; every field is required.
 */
package com.lornelix.core.model.device.bridge

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BridgeDeviceInfo(
    val icon: String,
    val guid: String,
    val serialNumber: String
) : Parcelable
