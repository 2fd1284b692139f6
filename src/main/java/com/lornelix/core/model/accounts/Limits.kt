/*
 * Immutable Parcelable record of six nullable length and reuse limits, each null by default so
 * callers can set any subset.
 */
package com.lornelix.core.model.accounts

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Limits(
    val allowedMaximumLength: Int? = null,
    val allowedMinimumLength: Int? = null,
    val maximumLength: Int? = null,
    val minimumLength: Int? = null,
    val reuseDayLimit: Int? = null,
    val reuseNumberLimit: Int? = null
) : Parcelable
