/*
 * One options-list row: its text, header flag and selection state.
 */
package com.lornelix.bridge_settings.view.options

data class OptionsAdapterEntry(val value: String, val isHeader: Boolean, val selected: Boolean)
