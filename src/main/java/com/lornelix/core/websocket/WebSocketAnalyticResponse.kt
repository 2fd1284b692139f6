/*
 * Pairs an optional id with analytics Features; both default to null.
 */
package com.lornelix.core.websocket

import com.lornelix.core.model.bridge.Features

data class WebSocketAnalyticResponse(
    val id: String? = null,
    val analytics: Features? = null
)
