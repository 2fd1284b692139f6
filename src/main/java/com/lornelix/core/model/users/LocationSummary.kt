/*
 * Parcelable summary where, unlike Location, even id and name are nullable.
 */
package com.lornelix.core.model.users

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationSummary(
    val id: String? = null,
    val name: String? = null,
    val address: Address? = null,
) : Parcelable
