package com.lornelix.core.model.device.bridge

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents the counts of resources assigned to this bridge.
 * */
@Parcelize
data class BridgeResourceCounts(
    val cameras: Int,
    val speakers: Int,
    val multiCameras: Int,
): Parcelable
