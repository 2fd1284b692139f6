/*
 * Parcelable screen argument holding an optional user id and a list of grant changes, which is
 * empty by default.
 */
package com.lornelix.core.ui.users.layout_access

import android.os.Parcelable
import com.lornelix.core.ui.users.ResourceGrantChange
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserAddLayoutsNavArgs(
    val userId: String? = null,
    val changes: List<ResourceGrantChange> = emptyList()
) : Parcelable
