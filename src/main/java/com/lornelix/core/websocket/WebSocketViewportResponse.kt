/*
 * Holds a viewport description taken from a websocket response, with every field nullable and
 * defaulting to null.
 */
package com.lornelix.core.websocket

import com.lornelix.player_sdk.model.DataPane
import com.lornelix.player_sdk.model.DataViewport

data class WebSocketViewportResponse(
    val id: String? = null,
    val name: String? = null,
    val cameraId: String? = null,
    val cameraName: String? = null,
    val panes: Array<DataPane>? = null,
    val composite: DataViewport? = null,
    val mount: String? = null
) {

    /**
     * A data class prints arrays by identity, so panes goes through contentToString to show its
     * elements.
     */
    override fun toString(): String {
        return "WebSocketViewportResponse(id=$id, name=$name, cameraId=$cameraId, " +
                "cameraName=$cameraName, panes=${panes?.contentToString()}, composite=$composite, mount=$mount)"
    }
}
