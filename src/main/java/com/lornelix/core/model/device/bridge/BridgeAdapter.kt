/*
 * Parcelable pair of optional MAC and IP addresses, both defaulting to null.
 */
package com.lornelix.core.model.device.bridge

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BridgeAdapter(
    val macAddress: String? = null,
    val ipAddress: String? = null,
) : Parcelable
