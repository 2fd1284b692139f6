/*
 * Parcelable navigation arguments carrying the user id, whether roles are enabled, and the grant
 * changes to start from.
 */
package com.lornelix.core.ui.users.role

import android.os.Parcelable
import com.lornelix.core.ui.users.ResourceGrantChange
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserRoleNavArgs(
    val userId: String? = null,
    val areRolesEnabled: Boolean = false,
    val changes: List<ResourceGrantChange> = emptyList()
) : Parcelable
