/*
 * Parcelable wrapper around one required, non-null time zone string, parceled via Parcelize.
 */
package com.lornelix.core.model.accounts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountTimeZone(val timeZone: String) : Parcelable
