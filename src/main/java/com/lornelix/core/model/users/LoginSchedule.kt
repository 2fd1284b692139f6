/*
 * Holds one nullable list of TimePeriod for each weekday, Monday through Sunday, and can be passed
 * between components as a Parcelable.
 */
package com.lornelix.core.model.users

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every day defaults to null, so an unset day stays null rather than empty.
 */
@Parcelize
data class LoginSchedule(
    val monday: List<TimePeriod>? = null,
    val tuesday: List<TimePeriod>? = null,
    val wednesday: List<TimePeriod>? = null,
    val thursday: List<TimePeriod>? = null,
    val friday: List<TimePeriod>? = null,
    val saturday: List<TimePeriod>? = null,
    val sunday: List<TimePeriod>? = null,
) : Parcelable
