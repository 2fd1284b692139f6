/*
 * Parcelable record of one wanted grant state for an item id.
 */
package com.lornelix.core.ui.users

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResourceGrantChange(
    val id: String,
    val grant: Boolean,
): Parcelable
