/*
 * Parcelable login info; loginSchedule has no default, so every construction must supply it.
 */
package com.lornelix.core.model.users

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginDetails(
    val lastLogin: String? = null,
    val loginSchedule: LoginSchedule,
) : Parcelable
