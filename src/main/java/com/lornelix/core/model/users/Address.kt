package com.lornelix.core.model.users

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/** Represents an address. */
@Parcelize
data class Address(
    val country: String? = null,
    val region: String? = null,
    val city: String? = null,
    val streetAddress: String? = null,
    val streetAddress2: String? = null,
    val postalCode: String? = null
): Parcelable
