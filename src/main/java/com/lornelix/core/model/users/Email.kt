/*
 * Parcelable wrapper for one nullable flag, so "unset" stays distinct from false.
 */
package com.lornelix.core.model.users

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Email(
    val enabled: Boolean? = null,
) : Parcelable
