/*
 * Groups four nullable interface slots, all null by default; fake() fills each slot from the
 * matching BridgeNetwork sample.
 */
package com.lornelix.core.bridge_configurator.model

data class BridgeNetworks(
    var wan0: BridgeNetwork? = null,
    var camlan0: BridgeNetwork? = null,
    var wifi0: BridgeNetwork? = null,
    var wwan0: BridgeNetwork? = null
) {

    companion object {
        fun fake(): BridgeNetworks {
            return BridgeNetworks(
                wan0 = BridgeNetwork.fakeWan(),
                camlan0 = BridgeNetwork.fakeCamLan(),
                wifi0 = BridgeNetwork.fakeWifi(),
                wwan0 = BridgeNetwork.fakeLte()
            )
        }
    }
}
