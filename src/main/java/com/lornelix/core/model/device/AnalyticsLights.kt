/*
 * Holds four on/off flags as a Parcelable data class.
 */
package com.lornelix.core.model.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Each flag is a var that defaults to false, so callers can set flags in place.
 */
@Parcelize
data class AnalyticsLights(
    var lineCrossing: Boolean = false,
    var intrusion: Boolean = false,
    var loitering: Boolean = false,
    var tampering: Boolean = false
) :
    Parcelable
