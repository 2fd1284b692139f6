/*
 * Groups the settings of four interfaces into nullable slots.
 */
package com.lornelix.core.component.bridge_configurator.model

data class BridgeNetworks(
    var wan0: BridgeNetwork? = null,
    var camlan0: BridgeNetwork? = null,
    var wifi0: BridgeNetwork? = null,
    var wwan0: BridgeNetwork? = null,
) {
    companion object {
        /**
         * Fills each slot from the matching BridgeNetwork sample, so wwan0 gets the LTE sample.
         */
        fun fake(): BridgeNetworks {
            return BridgeNetworks(
                wan0 = BridgeNetwork.fakeWan(),
                camlan0 = BridgeNetwork.fakeCamLan(),
                wifi0 = BridgeNetwork.fakeWifi(),
                wwan0 = BridgeNetwork.fakeLte(),
            )
        }
    }
}
