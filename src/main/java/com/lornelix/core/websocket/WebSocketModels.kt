package com.lornelix.core.websocket

import com.google.gson.annotations.SerializedName
import com.lornelix.core.model.bridge.UserSettings

/*
 * The device socket's messages (absent classes of the first commit, from the fields WebSocketManager
 * reads): a request names, per device or account id, the resources and events it wants; a message
 * carries, per id, the device's status, its latest preview id and its events (settings changes,
 * annotations, layout changes AEEL/AEED/AEEC).
 */

/** What one id subscribes to. */
data class WebSocketDeviceRequest(
    val resources: List<String> = listOf("pre", "status"),
    val events: List<String> = emptyList(),
)

/** The name carried in a layout event's values. */
data class LayoutValues(val name: String? = null)

/** A device's settings in a settings event (czts). */
data class Settings(
    @SerializedName("active_settings") val active_settings: ActiveSettings? = null,
    @SerializedName("user_settings") val user_settings: UserSettings? = null,
)

data class WebSocketResponse(val data: Map<String, WebSocketResponseData> = emptyMap())

data class WebSocketResponseData(
    val event: WebSocketEvents? = null,
    val status: Long? = null,
    val pre: String? = null,
)

/** The events of one id, by event type. */
data class WebSocketEvents(
    val czts: SettingsEvent? = null,
    val annt: Annotation? = null,
    val aeel: WebSocketLayoutResponse? = null,
    val aeed: WebSocketLayoutResponse? = null,
    val aeec: WebSocketLayoutResponse? = null,
)

data class SettingsEvent(val id: String, val settings: Settings? = null)

/** An input/output event: per id, per IO index, when it happened. */
data class WebSocketIOResponse(val data: Map<String, IOEvents> = emptyMap()) {
    data class IOEvents(val event: Map<String, IOEvent> = emptyMap())
    data class IOEvent(val timestamp: String)
}
