/*
 * A parcelable bandwidth setting whose limit and mode stay null unless passed.
 */
package com.lornelix.core.model.bridge

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Bandwidth(
    val limit: Double? = null,
    val mode: BridgeBandwidthSettingType? = null
) : Parcelable
