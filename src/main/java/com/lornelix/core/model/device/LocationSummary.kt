package com.lornelix.core.model.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents a summary of a location entity.
 * This class is used to hold basic identification and address information
 * for locations within the system.
 *
 * @param id Unique identifier for the location
 * @param name Name of the location
 * @param address Address information of the location
 */
@Parcelize
data class LocationSummary(
    val id: String,
    val name: String,
    val address: LocationSummaryAddress?,
) : Parcelable
