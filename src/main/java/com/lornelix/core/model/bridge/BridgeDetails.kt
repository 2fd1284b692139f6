package com.lornelix.core.model.bridge

import com.lornelix.core.model.device.bridge.Bridge

/**
 * A bridge together with its settings.
 */
data class BridgeDetails(
    val bridge: Bridge,
    val settings: BridgeSettingsResponse
)
