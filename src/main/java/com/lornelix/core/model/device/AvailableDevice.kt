/*
 * Describes a found device by guid, type, state and network addresses, and can be passed through a
 * Parcel.
 */
package com.lornelix.core.model.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Make, model, firmwareVersion and otherIpAddress default to null when not given, while ipAddress
 * and visibleByBridges must always be supplied.
 */
@Parcelize
data class AvailableDevice(
    val guid: String,
    val deviceType: AvailableDeviceType,
    val state: AvailableDeviceState,
    val unknownCredentials: Boolean,
    val make: String? = null,
    val model: String? = null,
    val firmwareVersion: String? = null,
    val ipAddress: String,
    val otherIpAddress: List<String>? = null,
    val visibleByBridges: List<String>
) : Parcelable
