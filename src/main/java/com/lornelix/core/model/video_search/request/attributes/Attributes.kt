/*
 * Models the filters of a video search request as Parcelable subclasses of one open base class.
 * Each subclass passes a fixed kind string to the base constructor, so every filter carries its
 * kind next to its own fields. List filters default to empty lists, and person and vehicle fields
 * default to null.
 */
package com.lornelix.core.model.video_search.request.attributes

import android.os.Parcelable
import serialization.JsonFieldName
import kotlinx.parcelize.Parcelize

/**
 * Filters for a video search request; [typeName] names the kind of filter.
 */
@Parcelize
open class Attributes(val typeName: String) : Parcelable {

    @Parcelize
    data class TextFilter(
        val text: String = ""
    ) : Attributes("text")

    /**
     * Unlike the other filters, from and to have no defaults, so both must be given.
     */
    @Parcelize
    data class TimeRangeFilter(
        val from: String,
        val to: String
    ) : Attributes("timeRange")

    @Parcelize
    data class CamerasFilter(
        val cameras: List<String> = emptyList()
    ) : Attributes("cameras")

    @Parcelize
    data class LocationsFilter(
        val locations: List<String> = emptyList()
    ) : Attributes("locations")

    @Parcelize
    data class RoisFilter(
        val rois: List<String> = emptyList()
    ) : Attributes("rois")

    @Parcelize
    data class TagsFilter(
        val tags: List<String> = emptyList()
    ) : Attributes("tags")

    @Parcelize
    data class PersonFilter(
        val gender: String? = DEFAULT_FILTER_VALUE,
        val ubcColor: String? = DEFAULT_FILTER_VALUE,
        val lbcColor: String? = DEFAULT_FILTER_VALUE,
        val additionalDetails: String? = DEFAULT_FILTER_VALUE
    ) : Attributes("person")

    /**
     * The type field is tagged with JsonFieldName("class"), which differs from its Kotlin name.
     */
    @Parcelize
    data class VehicleFilter(
        // vehicle class
        @field:JsonFieldName("class") val type: String? = DEFAULT_FILTER_VALUE,
        val make: String? = DEFAULT_FILTER_VALUE,
        val color: String? = DEFAULT_FILTER_VALUE,
        val licensePlate: String? = DEFAULT_FILTER_VALUE,
        val additionalDetails: String? = DEFAULT_FILTER_VALUE
    ) : Attributes("vehicle")

    companion object {
        /**
         * Its inferred type is Nothing?, which is why it can serve as the default for any String?
         * parameter.
         */
        private val DEFAULT_FILTER_VALUE = null
    }
}
