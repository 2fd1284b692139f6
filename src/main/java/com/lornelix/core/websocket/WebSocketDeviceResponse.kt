/*
 * Gson fills this from a device message, mapping cameraid to id; the other fields match JSON keys
 * of the same name.
 */
package com.lornelix.core.websocket

import com.lornelix.core.model.bridge.Features
import com.google.gson.annotations.SerializedName

data class WebSocketDeviceResponse(
    @SerializedName("cameraid")
    var id: String,
    var status: Long?,
    var pre: String?,
    var analytics: Features?,
    var annotation: Annotation?,
    @SerializedName("settings")
    var settings: Settings? = null
)
