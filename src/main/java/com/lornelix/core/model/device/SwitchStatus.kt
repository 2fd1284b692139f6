/*
 * Parcelable wrapper for a non-null connection status, carried in Switch.status.
 */
package com.lornelix.core.model.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SwitchStatus (
    val connectionStatus: SwitchConnectionStatus
):Parcelable
