/*
 * Carries one integer input value as a Parcelable data class.
 */
package com.lornelix.core.model.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CameraAnalog(
    val input: Int
) :
    Parcelable
