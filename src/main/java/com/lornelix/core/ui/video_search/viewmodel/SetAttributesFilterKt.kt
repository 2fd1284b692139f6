/*
 * Builds SetAttributesFilter callbacks that update one entry in a shared MutableStateFlow list of
 * Attributes filters from a list of selected strings. There are two patterns. List setters drop a
 * wildcard entry and replace the whole CamerasFilter, LocationsFilter, RoisFilter or TagsFilter in
 * place, but only if one already exists. Single-field setters take the first selected value and
 * either copy it into the existing VehicleFilter or PersonFilter, or append a new filter holding
 * just that field. Each call assigns a rebuilt list to filters.value and then runs resetCallback,
 * except when a single-field setter receives an empty selection.
 */
package com.lornelix.core.ui.video_search.viewmodel

import com.lornelix.core.model.video_search.request.attributes.Attributes
import kotlinx.coroutines.flow.MutableStateFlow

// Wildcard entry; it is dropped from list selections before they are stored.
const val WILDCARD = "*"

// Each setter below returns a callback that writes the selected values into the
// matching filter of [filters] and then calls [resetCallback].

fun setCamerasFilter(
    filters: MutableStateFlow<List<Attributes>>,
    resetCallback: () -> Unit = {},
): SetAttributesFilter = SetAttributesFilter { attributes ->
    val namesWithoutWildcard = attributes.toMutableList()
    // remove drops only the first "*", so ["*", "Gate", "*"] becomes ["Gate", "*"]. An empty
    // selection stays empty and is still stored.
    namesWithoutWildcard.remove(WILDCARD)
    // Only the first CamerasFilter counts. indexOf then finds its position by equality.
    val existingFilter = filters.value.filterIsInstance<Attributes.CamerasFilter>().firstOrNull()
    // A copied list is assigned instead of mutating in place, so the flow receives a new value.
    // When no CamerasFilter exists, the copy equals the old list, and StateFlow emits nothing
    // because it skips equal values.
    filters.value = filters.value.toMutableList().apply {
        if (existingFilter != null) {
            // The previous selection is replaced, not merged with the new names.
            this[indexOf(existingFilter)] = Attributes.CamerasFilter(namesWithoutWildcard)
        }
    }
    // Runs even when no filter was present to replace.
    resetCallback()
}

fun setVehicleFilterField2(
    filters: MutableStateFlow<List<Attributes>>,
    resetCallback: () -> Unit = {},
): SetAttributesFilter = SetAttributesFilter { attributes ->
    val fieldValue = attributes.firstOrNull() ?: return@SetAttributesFilter
    val existingFilter = filters.value.filterIsInstance<Attributes.VehicleFilter>().firstOrNull()
    filters.value = filters.value.toMutableList().apply {
        if (existingFilter != null) {
            // copy keeps make and type, which the sibling vehicle setters write into the same
            // filter.
            this[indexOf(existingFilter)] = existingFilter.copy(
                color = fieldValue
            )
        } else {
            // With no VehicleFilter yet, a new one is appended at the end of the list, holding
            // only color; its other fields take the constructor defaults.
            this.add(
                Attributes.VehicleFilter(
                    color = fieldValue,
                )
            )
        }
    }
    resetCallback()
}

fun setPersonFilterField0(
    filters: MutableStateFlow<List<Attributes>>,
    resetCallback: () -> Unit = {},
): SetAttributesFilter = SetAttributesFilter { attributes ->
    val fieldValue = attributes.firstOrNull() ?: return@SetAttributesFilter
    // Same pattern as the vehicle setters, but all three person setters share the first
    // PersonFilter.
    val existingFilter = filters.value.filterIsInstance<Attributes.PersonFilter>().firstOrNull()
    filters.value = filters.value.toMutableList().apply {
        if (existingFilter != null) {
            // copy keeps lbcColor and ubcColor while changing gender.
            this[indexOf(existingFilter)] = existingFilter.copy(
                gender = fieldValue
            )
        } else {
            this.add(
                Attributes.PersonFilter(
                    gender = fieldValue,
                )
            )
        }
    }
    resetCallback()
}

fun setLocationsFilter(
    filters: MutableStateFlow<List<Attributes>>,
    resetCallback: () -> Unit = {},
): SetAttributesFilter = SetAttributesFilter { attributes ->
    val namesWithoutWildcard = attributes.toMutableList()
    // Only the first wildcard is removed, as with cameras.
    namesWithoutWildcard.remove(WILDCARD)

    val existingFilter = filters.value.filterIsInstance<Attributes.LocationsFilter>().firstOrNull()
    filters.value = filters.value.toMutableList().apply {
        if (existingFilter != null) {
            // Without an existing LocationsFilter nothing is added, so the selection is lost.
            this[indexOf(existingFilter)] = Attributes.LocationsFilter(namesWithoutWildcard)
        }
    }
    resetCallback()
}

fun setPersonFilterField2(
    filters: MutableStateFlow<List<Attributes>>,
    resetCallback: () -> Unit = {},
): SetAttributesFilter = SetAttributesFilter { attributes ->
    val fieldValue = attributes.firstOrNull() ?: return@SetAttributesFilter
    val existingFilter = filters.value.filterIsInstance<Attributes.PersonFilter>().firstOrNull()
    filters.value = filters.value.toMutableList().apply {
        if (existingFilter != null) {
            // copy keeps gender and ubcColor intact.
            this[indexOf(existingFilter)] = existingFilter.copy(
                lbcColor = fieldValue
            )
        } else {
            // The appended PersonFilter carries only lbcColor until the other person setters fill
            // their fields.
            this.add(
                Attributes.PersonFilter(
                    lbcColor = fieldValue,
                )
            )
        }
    }
    resetCallback()
}

fun setVehicleFilterField1(
    filters: MutableStateFlow<List<Attributes>>,
    resetCallback: () -> Unit = {},
): SetAttributesFilter = SetAttributesFilter { attributes ->
    val fieldValue = attributes.firstOrNull() ?: return@SetAttributesFilter
    val existingFilter = filters.value.filterIsInstance<Attributes.VehicleFilter>().firstOrNull()
    filters.value = filters.value.toMutableList().apply {
        if (existingFilter != null) {
            // copy keeps color and type.
            this[indexOf(existingFilter)] = existingFilter.copy(make = fieldValue)
        } else {
            this.add(
                Attributes.VehicleFilter(
                    make = fieldValue,
                )
            )
        }
    }
    resetCallback()
}

fun setRoisFilter(
    filters: MutableStateFlow<List<Attributes>>,
    resetCallback: () -> Unit = {},
): SetAttributesFilter = SetAttributesFilter { attributes ->
    val locationsWithoutWildcard = attributes.toMutableList()
    // Only the first wildcard is removed.
    locationsWithoutWildcard.remove(WILDCARD)
    val existingFilter = filters.value.filterIsInstance<Attributes.RoisFilter>().firstOrNull()

    filters.value = filters.value.toMutableList().apply {
        if (existingFilter != null) {
            // The whole RoisFilter is rebuilt from this selection.
            this[indexOf(existingFilter)] = Attributes.RoisFilter(locationsWithoutWildcard)
        }
    }
    resetCallback()
}

fun setTagsFilter(
    filters: MutableStateFlow<List<Attributes>>,
    resetCallback: () -> Unit = {},
): SetAttributesFilter = SetAttributesFilter { attributes ->
    val tagsWithoutWildcard = attributes.toMutableList()
    tagsWithoutWildcard.remove(WILDCARD)
    val existingFilter = filters.value.filterIsInstance<Attributes.TagsFilter>().firstOrNull()

    filters.value = filters.value.toMutableList().apply {
        if (existingFilter != null) {
            // Without an existing TagsFilter the list stays as it was.
            this[indexOf(existingFilter)] = Attributes.TagsFilter(tagsWithoutWildcard)
        }
    }
    resetCallback()
}

fun setVehicleFilterField0(
    filters: MutableStateFlow<List<Attributes>>,
    resetCallback: () -> Unit = {},
): SetAttributesFilter = SetAttributesFilter { attributes ->
    val fieldValue = attributes.firstOrNull() ?: return@SetAttributesFilter
    val existingFilter = filters.value.filterIsInstance<Attributes.VehicleFilter>().firstOrNull()

    filters.value = filters.value.toMutableList().apply {
        if (existingFilter != null) {
            // copy keeps color and make.
            this[indexOf(existingFilter)] = existingFilter.copy(type = fieldValue)
        } else {
            this.add(
                Attributes.VehicleFilter(
                    type = fieldValue,
                )
            )
        }
    }
    resetCallback()
}

fun setPersonFilterField1(
    filters: MutableStateFlow<List<Attributes>>,
    resetCallback: () -> Unit = {},
): SetAttributesFilter = SetAttributesFilter { attributes ->
    val fieldValue = attributes.firstOrNull() ?: return@SetAttributesFilter
    val existingFilter = filters.value.filterIsInstance<Attributes.PersonFilter>().firstOrNull()

    filters.value = filters.value.toMutableList().apply {
        if (existingFilter != null) {
            // copy keeps gender and lbcColor.
            this[indexOf(existingFilter)] = existingFilter.copy(ubcColor = fieldValue)
        } else {
            this.add(
                Attributes.PersonFilter(
                    ubcColor = fieldValue,
                )
            )
        }
    }
    // Reached only after a non-empty selection was written.
    resetCallback()
}
