package com.lornelix.core.model.users

import Ag.g_2

import android.os.Parcelable

/**
 * Both bounds are required strings; nothing parses them or enforces start before end.
 */
@g_2
data class TimePeriod(
    val start: String,
    val end: String
) : Parcelable
