/*
 * Groups Period lists by weekday in a Parcelable; any day may be null, which is the default when
 * omitted.
 */
package com.lornelix.core.model.users

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Schedule(
    val friday: List<Period>? = null,
    val monday: List<Period>? = null,
    val saturday: List<Period>? = null,
    val sunday: List<Period>? = null,
    val thursday: List<Period>? = null,
    val tuesday: List<Period>? = null,
    val wednesday: List<Period>? = null
) : Parcelable
