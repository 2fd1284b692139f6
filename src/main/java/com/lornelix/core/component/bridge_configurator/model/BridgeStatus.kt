package com.lornelix.core.component.bridge_configurator.model

/**
 * The reply to bridge_status: the bridge's identity, software version, state and route, with its
 * personality.
 */
data class BridgeStatus(
    var esn: String? = null,
    var activationCode: String? = null,
    var version: String? = null,
    var state: String? = null,
    var route: String? = null,
    var personality: Personality? = null,
) {
    companion object {
        fun fake(): BridgeStatus {
            return BridgeStatus(
                esn = "1000abcd",
                activationCode = "ABCD-1234",
                version = "1.0.0\n",
                state = "running",
                route = "wan0",
                personality = Personality.fake(),
            )
        }
    }
}
