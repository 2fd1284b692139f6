/*
 * Parcelable holder for a nullable enabled flag, null by default.
 */
package com.lornelix.core.model.users

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Push(
    val enabled: Boolean? = null
) : Parcelable
