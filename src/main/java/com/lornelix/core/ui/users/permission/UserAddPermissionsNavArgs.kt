/*
 * Parcelable arguments for adding permissions; the user id defaults to null and canEditPermissions
 * defaults to true, so callers must supply only Permissions.
 */
package com.lornelix.core.ui.users.permission

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.lornelix.core.model.users.Permissions

@Parcelize
data class UserAddPermissionsNavArgs(
    val userId: String? = null,
    val canEditPermissions: Boolean = true,
    val permissions: Permissions
) : Parcelable
