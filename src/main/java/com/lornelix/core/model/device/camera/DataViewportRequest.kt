/*
 * Holds a name, a list of DataPane entries and an aspect that defaults to 1.0f but may be null.
 */
package com.lornelix.core.model.device.camera

import com.lornelix.player_sdk.model.DataPane

data class DataViewportRequest(
    private val name: String,
    val panes: List<DataPane>,
    val aspect: Float? = 1.0f,
)
