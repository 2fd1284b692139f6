/*
 * One layout pane; every field is nullable, and composite_id defaults to null.
 */
package com.lornelix.core.model.layout

data class LayoutPane(
    var size: String?,
    var type: String?,
    var name: String?,
    var cameras: Array<String>?,
    var pane_id: String?,
    var composite_id: String? = null
)
