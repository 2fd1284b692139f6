/*
 * Parcelable set of seven Boolean flags, each defaulting to false, so PtzCapabilities() has every
 * flag false.
 */
package com.lornelix.core.model.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PtzCapabilities(
    val capable: Boolean = false,
    val panTilt: Boolean = false,
    val zoom: Boolean = false,
    val positionMove: Boolean = false,
    val directionMove: Boolean = false,
    val centerOnMove: Boolean = false,
    val fisheye: Boolean = false,
) : Parcelable
