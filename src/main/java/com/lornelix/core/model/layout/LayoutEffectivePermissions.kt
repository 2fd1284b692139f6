/*
 * Parcelable set of delete, read and edit flags for a layout, all false by default.
 */
package com.lornelix.core.model.layout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LayoutEffectivePermissions(
    val delete: Boolean = false,
    val read: Boolean = false,
    val edit: Boolean = false
) : Parcelable
