package com.lornelix.core.model.device.bridge

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents the effective permissions on this bridge.
 * */
@Parcelize
data class BridgeEffectivePermissions(
    val read: Boolean,
    val delete: Boolean,
    val editBillingSettings: Boolean,
    val editNoBillingSettings: Boolean,
): Parcelable
