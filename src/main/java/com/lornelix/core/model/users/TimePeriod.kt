/*
 * Parcelable pair of non-null start and end strings, both required at construction.
 */
package com.lornelix.core.model.users

import kotlinx.parcelize.Parcelize

import android.os.Parcelable

@Parcelize
data class TimePeriod(
    val start: String,
    val end: String
) : Parcelable
