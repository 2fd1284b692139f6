package com.lornelix.core.ui.users.camera

import android.os.Parcelable
import com.lornelix.core.ui.users.ResourceGrantChange
import kotlinx.parcelize.Parcelize

/**
 * Navigation arguments for adding cameras to a user.
 */
@Parcelize
data class UserAddCamerasNavArgs(
    val userId: String? = null,
    val changes: List<ResourceGrantChange> = emptyList()
) : Parcelable
