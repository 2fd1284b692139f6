package com.lornelix.core.component.bridge_configurator.model

/**
 * The validate_network request: Gson writes the property names as the JSON keys the bridge reads,
 * the interface name next to the network settings to check.
 */
data class ValidateNetwork(
    val iface: String,
    val new_config: BridgeNetwork?,
    val cmd: String = "validate_network",
)
