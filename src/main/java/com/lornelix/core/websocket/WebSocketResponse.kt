package com.lornelix.core.websocket

import com.lornelix.core.model.bridge.Features
import com.lornelix.player_sdk.model.DataViewport
import com.google.gson.annotations.SerializedName

// The wire form of the device event socket: {"data": {"<device or account id>": {...}}}.

/** One push from the socket, keyed by device (or account, for layout events) id. */
data class WebSocketResponse(val data: Map<String, WebSocketResponseData> = emptyMap())

/** What changed for one id: its status bits, its previous-status text, or events. */
data class WebSocketResponseData(val status: Long? = null, val pre: String? = null, val event: WebSocketEvent? = null)

/** Events by four-letter code: settings changed (czts), annotation (annt), layout changed/added/removed. */
data class WebSocketEvent(
    @SerializedName("CZTS") val czts: Czts? = null,
    val annt: Annotation? = null,
    @SerializedName("AEEL") val aeel: WebSocketLayoutResponse? = null,
    @SerializedName("AEED") val aeed: WebSocketLayoutResponse? = null,
    @SerializedName("AEEC") val aeec: WebSocketLayoutResponse? = null,
)

data class Czts(val id: String? = null, val settings: Settings? = null)

/** A device's settings as the socket sends them: the active ones and the user's. */
data class Settings(val active_settings: ActiveSettings? = null, val user_settings: UserSettings? = null)

data class UserSettings(val settings: UserSettingsValues? = null)

data class UserSettingsValues(val activeApplication: ActiveApplication? = null, val outputState: Map<String, Any>? = null)

data class ActiveApplication(@SerializedName("een_ivi") val eenIvi: EenIvi? = null)

data class EenIvi(val features: Features? = null)

/** dewarp_config: {"v": {"mount": ...}}. */
data class DewarpConfig(val v: Map<String, String>? = null)

/** dewarp_composites: {"v": {"<viewport id>": viewport}}. */
data class DewarpComposites(val v: Map<String, DataViewport>? = null)

/** The JSON held in a layout event's values. */
data class LayoutValues(val name: String? = null)

/** What one device is subscribed to. */
data class WebSocketDeviceRequest(val resources: List<String> = emptyList(), val events: List<String> = emptyList())

/** An IO push: {"data": {"<id>": {"event": {"IOI0": {"timestamp": ...}}}}}. */
data class WebSocketIOResponse(val data: Map<String, IOData> = emptyMap()) {
    data class IOData(val event: Map<String, IOEvent> = emptyMap())
    data class IOEvent(val timestamp: String = "")
}
