/*
 * Wraps a single microphone flag so it can pass through a Parcel.
 */
package com.lornelix.core.model.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AudioCapabilities(
    val microphone: Boolean
) :
    Parcelable
