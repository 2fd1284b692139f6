package com.lornelix.core.model.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * List of IDs of the bridges this is visible to.
 */
@Parcelize
data class VisibleByBridges(val ids: List<String>) : Parcelable
