package com.lornelix.bridge_settings.view.layouts_on_display

/**
 * A class used for displaying entries of the layouts on display type in the recycler view
 */
data class LayoutsOnDisplayAdapterEntry(
    var optionName: String,
    val id: String,
    var selected: Boolean,
)
