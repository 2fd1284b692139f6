/*
 * Parcelable wrapper around one flag that says whether the device is I/O capable.
 */
package com.lornelix.core.model.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IOCapabilities(
    val capable: Boolean,
): Parcelable
