/*
 * Pairs a non-null User with a non-null Account in one Parcelable value.
 */
package com.lornelix.core.model.profile

import kotlinx.parcelize.Parcelize
import android.os.Parcelable
import com.lornelix.core.model.accounts.Account
import com.lornelix.core.model.users.User

/**
 * Parcelize can generate this class only if User and Account can be parcelled.
 */
@Parcelize
data class ProfileDetails(
    val user: User,
    val account: Account
) : Parcelable
