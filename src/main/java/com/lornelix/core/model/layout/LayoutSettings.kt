/*
 * Holds nullable camera layout options; only custom_id has a default, null.
 */
package com.lornelix.core.model.layout

data class LayoutSettings(

    var camera_row_limit: String?,
    var custom_id: String? = null,
    var camera_border: Boolean?,
    var camera_name: Boolean?,
    var camera_aspect_ratio: String?
)
