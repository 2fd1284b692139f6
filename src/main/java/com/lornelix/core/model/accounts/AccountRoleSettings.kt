/*
 * Parcelable holder for a single enabled flag; Parcelize generates the parceling code.
 */
package com.lornelix.core.model.accounts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountRoleSettings(
    val enabled: Boolean,
) : Parcelable
