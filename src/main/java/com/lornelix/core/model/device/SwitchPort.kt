/*
 * Parcelable model of one switch port: its enabled flag, power reading, detected device count and
 * connected devices.
 */
package com.lornelix.core.model.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SwitchPort(
    /**
     * The ID of the switch port.
     */
    val id: String,
    val enabled: Boolean?,
    val power: Float?,
    val detectedDeviceCount: Int?,
    val devices: List<SwitchDevice>?
):Parcelable
