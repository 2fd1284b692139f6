/*
 * Display state of one options row: label, header flag, check mark.
 */
package com.lornelix.camera_settings.view.options

internal data class OptionsAdapterEntry(
    val value: String,
    val isHeader: Boolean,
    val selected: Boolean
)
