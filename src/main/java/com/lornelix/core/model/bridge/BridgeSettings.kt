/*
 * Groups optional bridge settings; every property defaults to null, so callers can pass any subset
 * by named arguments.
 */
package com.lornelix.core.model.bridge

data class BridgeSettings(
    val bandwidth: Bandwidth? = null,
    val bridgeRtspAuth: Boolean? = null,
    val bridgeRtspEnabled: Boolean? = null,
    val localDisplay: LocalDisplay? = null,
    val mediaShortcut: MediaShortcut? = null,
    val timeZone: String? = null,
    val upnpEnabled: Boolean? = null
)
