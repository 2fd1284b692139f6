package com.lornelix.core.model

import androidx.annotation.StringRes

import com.lornelix.core.R

/**
 * All sort options that are possible to include in a request.  They provide the underlying string value, which is to be included in the
 * request.
 *
 * The header value for each can be used to display these as header items.
 */
enum class Sort(val value: String, @StringRes val header: Int? = null) {
    ASCENDING("+timestamp"),
    DESCENDING("-timestamp"),
    ROTATION_ORDER("+rotationOrder"),
    FIRST_NAME_ASCENDING("+firstName, +lastName", R.string.sortHeaderFirstNameAscending),
    /**
     * Descending orders reverse both fields, so "Jane Doe" and "John Doe" swap relative to
     * ascending.
     */
    FIRST_NAME_DESCENDING("-firstName, -lastName", R.string.sortHeaderFirstNameDescending),
    /**
     * Last-name orders sort the first name the opposite way to the last name.
     */
    LAST_NAME_ASCENDING("+lastName, -firstName", R.string.sortHeaderLastNameAscending),
    LAST_NAME_DESCENDING("-lastName, +firstName", R.string.sortHeaderLastNameDescending),
    ASCENDING_NAME("+name", R.string.sortHeaderAscending),
    DESCENDING_NAME("-name", R.string.sortHeaderDescending),
}
