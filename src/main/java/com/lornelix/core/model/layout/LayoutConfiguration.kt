/*
 * A layout's configuration: an optional pane array plus settings, both defaulting to null.
 */
package com.lornelix.core.model.layout

import com.google.gson.annotations.SerializedName

data class LayoutConfiguration(
    @SerializedName("panes")
    var panes: Array<LayoutPane>? = null,
    @SerializedName("settings")
    var settings: LayoutSettings? = null
)
