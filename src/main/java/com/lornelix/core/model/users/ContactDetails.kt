/*
 * Parcelable holder for an optional alternate email and phone, both defaulting to null.
 */
package com.lornelix.core.model.users

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactDetails(
    val alternateEmail: String? = null,
    val phone: String? = null,
) : Parcelable
