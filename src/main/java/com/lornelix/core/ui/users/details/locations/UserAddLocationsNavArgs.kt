/*
 * Carries an optional user id and the pending grant changes, which default to none, and is
 * parcelized so it can travel in a navigation Bundle.
 */
package com.lornelix.core.ui.users.details.locations

import android.os.Parcelable
import com.lornelix.core.ui.users.ResourceGrantChange
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserAddLocationsNavArgs(
    val userId: String? = null,
    val changes: List<ResourceGrantChange> = emptyList()
) : Parcelable
