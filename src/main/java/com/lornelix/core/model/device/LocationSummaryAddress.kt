package com.lornelix.core.model.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * This class represents a summary of an address.
 *
 * @property country The country name.
 * @property region The region or state.
 * @property city The city name.
 * @property streetAddress The primary street address.
 * @property streetAddress2 The secondary street address, if any.
 * @property postalCode The postal code.
 */
@Parcelize
data class LocationSummaryAddress(
    // The country name.
    val country: String? = null,
    // The region or state.
    val region: String? = null,
    // The city name.
    val city: String? = null,
    // The primary street address.
    val streetAddress: String? = null,
    // The secondary street address, if any.
    val streetAddress2: String? = null,
    // The postal code.
    val postalCode: String? = null,
) : Parcelable
