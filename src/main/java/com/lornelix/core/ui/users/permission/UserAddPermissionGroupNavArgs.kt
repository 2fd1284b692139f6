/*
 * Bundles a permission group screen's arguments into one Parcelable value: an optional user id, an
 * edit flag, the Permissions being shown and an Int title id.
 */
package com.lornelix.core.ui.users.permission

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.lornelix.core.model.users.Permissions

@Parcelize
data class UserAddPermissionGroupNavArgs(
    val userId: String? = null,
    val canEditPermissions: Boolean,
    val permissions: Permissions,
    val titleId: Int
) : Parcelable
