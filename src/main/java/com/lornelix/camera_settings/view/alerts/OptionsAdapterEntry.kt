package com.lornelix.camera_settings.view.alerts

/** One row of the alert options list; header rows ignore the selected flag. */
data class OptionsAdapterEntry(val value: String, val isHeader: Boolean, var selected: Boolean)
