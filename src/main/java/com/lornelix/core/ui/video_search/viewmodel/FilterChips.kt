package com.lornelix.core.ui.video_search.viewmodel

import com.lornelix.core.component.video_search.ChipItemType
import com.lornelix.core.component.video_search.EenVideoSearchFilterChipGroup.ChipItem
import com.lornelix.core.model.video_search.VideoSearchType
import com.lornelix.core.model.video_search.request.attributes.Attributes
import kotlinx.coroutines.flow.MutableStateFlow

// The chip builders of the video search screens (absent from the first commit; written from their callers in
// VideoSearchTimeBreakupViewModel): each chip names the attribute it filters, reads its values from the filters and
// writes the values picked in the filter sheet back with the setters of SetAttributesFilterKt.

/** Writes the values picked for one attribute into the filters. */
fun interface SetAttributesFilter {
    fun invoke(values: List<String>)
}

private inline fun <reified T : Attributes> List<Attributes>.valuesOf(get: (T) -> List<String?>) =
    filterIsInstance<T>().flatMap(get).filterNotNull().filter { it != WILDCARD }

private fun MutableStateFlow<List<Attributes>>.camerasChip(onClickListener: () -> Unit) = ChipItem(
    "Cameras", ChipItemType.MultiSelection, VideoSearchType.Cameras, "cameras",
    { it.valuesOf<Attributes.CamerasFilter> { f -> f.cameras } }, setCamerasFilter(this, onClickListener),
)

/** Cameras, tags and locations: the chips every search shares. */
fun MutableStateFlow<List<Attributes>>.createMultiSelectChips(onClickListener: () -> Unit) = listOf(
    camerasChip(onClickListener),
    ChipItem("Tags", ChipItemType.MultiSelection, VideoSearchType.Tags, "tags",
        { it.valuesOf<Attributes.TagsFilter> { f -> f.tags } }, setTagsFilter(this, onClickListener)),
    ChipItem("Locations", ChipItemType.MultiSelection, VideoSearchType.Locations, "locations",
        { it.valuesOf<Attributes.LocationsFilter> { f -> f.locations } }, setLocationsFilter(this, onClickListener)),
)

fun MutableStateFlow<List<Attributes>>.createPersonAttributeChips(onClickListener: () -> Unit) = listOf(
    camerasChip(onClickListener),
    ChipItem("Gender", ChipItemType.SingleSelection, VideoSearchType.Person, "gender",
        { it.valuesOf<Attributes.PersonFilter> { f -> listOf(f.gender) } }, setPersonFilterField0(this, onClickListener)),
    ChipItem("Upper body", ChipItemType.SingleSelection, VideoSearchType.Person, "ubcColor",
        { it.valuesOf<Attributes.PersonFilter> { f -> listOf(f.ubcColor) } }, setPersonFilterField1(this, onClickListener)),
    ChipItem("Lower body", ChipItemType.SingleSelection, VideoSearchType.Person, "lbcColor",
        { it.valuesOf<Attributes.PersonFilter> { f -> listOf(f.lbcColor) } }, setPersonFilterField2(this, onClickListener)),
)

fun MutableStateFlow<List<Attributes>>.createVehicleAttributeChips(onClickListener: () -> Unit) = listOf(
    camerasChip(onClickListener),
    ChipItem("Type", ChipItemType.SingleSelection, VideoSearchType.Vehicle, "class",
        { it.valuesOf<Attributes.VehicleFilter> { f -> listOf(f.type) } }, setVehicleFilterField0(this, onClickListener)),
    ChipItem("Make", ChipItemType.SingleSelection, VideoSearchType.Vehicle, "make",
        { it.valuesOf<Attributes.VehicleFilter> { f -> listOf(f.make) } }, setVehicleFilterField1(this, onClickListener)),
    ChipItem("Colour", ChipItemType.SingleSelection, VideoSearchType.Vehicle, "color",
        { it.valuesOf<Attributes.VehicleFilter> { f -> listOf(f.color) } }, setVehicleFilterField2(this, onClickListener)),
)

/** A camera's search starts with a person and a vehicle chip; a tap on one switches to that type's chips. */
fun MutableStateFlow<List<Attributes>>.createTypeChips(onClickListenerType: (VideoSearchType) -> Unit) =
    listOf(VideoSearchType.Person to "Person", VideoSearchType.Vehicle to "Vehicle").map { (type, label) ->
        ChipItem(label, onClick = { onClickListenerType(type) })
    }

// Chips showing what a typed query was turned into; they open nothing.
fun List<Attributes>.createPersonChips() = filterIsInstance<Attributes.PersonFilter>().map { ChipItem("Person") }

fun List<Attributes>.createVehicleChips() = filterIsInstance<Attributes.VehicleFilter>().map { ChipItem("Vehicle") }

fun List<Attributes>.createTextChips() = filterIsInstance<Attributes.TextFilter>().map { ChipItem(it.text) }
