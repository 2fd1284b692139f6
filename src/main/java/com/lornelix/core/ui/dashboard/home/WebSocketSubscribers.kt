/*
 * Groups mutable bridge and camera id lists with a refresh id.
 */
package com.lornelix.core.ui.dashboard.home

data class WebSocketSubscribers(
    var bridgeIds: List<String>,
    var cameraIds: List<String>,
    var refreshId: String = ""
)
