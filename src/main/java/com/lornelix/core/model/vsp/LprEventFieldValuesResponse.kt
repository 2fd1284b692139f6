package com.lornelix.core.model.vsp

import com.google.gson.annotations.SerializedName

import androidx.compose.runtime.Composable

import androidx.annotation.StringRes

import androidx.compose.ui.res.stringResource

/**
 * Represents the VSP API LPR event field values.
 *
 * Models:
 * 1) Actors, filtered by [Actor.Type]
 * 2) Colors
 * 3) Plate regions
 * 4) Makes
 * 5) Directions
 * 6) Access types
 * 7) Body types
 * 8) Models
 */
data class LprEventFieldValuesResponse(
    val actor: List<Actor>? = null,
    val color: List<Value>? = null,
    val plateRegion: List<Value>? = null,
    val make: List<Value>? = null,
    val direction: List<Value>? = null,
    val accessType: List<Value>? = null,
    val bodyType: List<Value>? = null,
    val model: List<Value>? = null,
) {
    /**
     * Returns null when the response has no actor list, and an empty list when no actor has the
     * given type. Other types are dropped.
     */
    fun getActors(type: Actor.Type) = actor?.filter { it.type == type }

    data class Value(
        val value: String,
        @SerializedName("display") private val _display: String,

        /** String resource id of the localized variant of [_display], see [VspLocalizer]. */
        @StringRes val localized: Int? = null,
    ) {
        /** The localized text if there is one, else the display text from the API. */
        val display: String
            /**
             * The localized resource wins over the API text. Because a string resource is read,
             * this getter can only be called from a composable.
             */
            @Composable get() = localized?.let { stringResource(it) } ?: _display
    }

    data class Actor(val id: String, val type: Type, val name: String) {
        enum class Type(val apiValue: String) {
            /**
             * The serialized name and apiValue are kept equal, so the JSON value and the value
             * sent back to the API are the same string.
             */
            @SerializedName("camera")
            CAMERA("camera"),
        }
    }
}
