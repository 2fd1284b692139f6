package com.lornelix.core.model.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Each field may be null, so a port's device can be reported without name, guid or address.
 */
@Parcelize
data class SwitchDevice(
    /**
     * The name of the device connected to the switch port.
     */
    val deviceName: String?,
    /**
     * The guid of the device connected to the switch port.
     */
    val guid: String?,
    /**
     * The ip address of the device connected to the switch port.
     */
    val ipAddress: String?
):Parcelable
