package com.lornelix.core.model.device.bridge

/**
 * Represents a request carrying the name and notes of a bridge.
 *
 * @property name The name of the bridge, or null.
 * @property notes The notes of the bridge, or null.
 */
data class BridgeRequest(
    val name: String? = null,
    val notes: String? = null,
)
