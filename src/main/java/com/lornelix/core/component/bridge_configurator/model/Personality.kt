package com.lornelix.core.component.bridge_configurator.model

/**
 * The bridge's personality as get_personality returns it and set_personality takes it back; cmd is
 * set only when the object is sent as a request.
 */
data class Personality(
    var cmd: String? = null,
    var id: String? = null,
    var serialNumber: String? = null,
    var hardwareRev: String? = null,
    var network: BridgeNetworks? = null,
) {
    companion object {
        fun fake(): Personality {
            return Personality(
                id = "1000abcd",
                serialNumber = "SN0000001",
                hardwareRev = "rev1",
                network = BridgeNetworks.fake(),
            )
        }
    }
}
