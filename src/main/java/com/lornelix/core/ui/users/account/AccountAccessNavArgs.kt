package com.lornelix.core.ui.users.account

import kotlinx.parcelize.Parcelize
import android.os.Parcelable
import com.lornelix.core.ui.users.ResourceGrantChange

/**
 * Parcelable pair of a target user id and its pending resource grant changes, both defaulting to
 * empty.
 */
@Parcelize
data class AccountAccessNavArgs(
    val userId: String? = null,
    val changes: List<ResourceGrantChange> = listOf(),
): Parcelable
