/*
 * Parcelable holder for a nullable pin string, null unless supplied.
 */
package com.lornelix.core.model.users

import kotlinx.parcelize.Parcelize

import android.os.Parcelable

@Parcelize
data class Support(
    val pin: String? = null
) : Parcelable
