/*
 * Parcelable set of three required flags: read, delete and edit.
 */
package com.lornelix.core.model.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MultiCameraEffectivePermissions(
    val read: Boolean,
    val delete: Boolean,
    val edit: Boolean,
) : Parcelable
