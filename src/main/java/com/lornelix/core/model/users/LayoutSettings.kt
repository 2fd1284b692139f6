/*
 * Parcelable rotation settings where null stays distinct from zero or an empty order list.
 */
package com.lornelix.core.model.users

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LayoutSettings(
    val rotationInterval: Int? = null,
    val rotationOrder: List<String>? = null,
) : Parcelable
