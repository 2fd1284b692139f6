/*
 * Holds the settings of one network interface as a mutable data class. Every field is nullable and
 * defaults to null, so an instance may carry any subset of settings. The companion returns sample
 * instances, each built fresh on every call.
 */
package com.lornelix.core.bridge_configurator.model

data class BridgeNetwork(
    var method: String? = null,
    var ipaddr: String? = null,
    var netmask: String? = null,
    var dhcp: Boolean? = null,
    var gateway: String? = null,
    var dns: MutableList<String>? = null,
    var apn: String? = null,
    var bwcap: String? = null,
    var bwstart: String? = null,
    var bwthrottle: String? = null
) {

    companion object {
        fun fakeWan(): BridgeNetwork {
            return BridgeNetwork(
                method = "manual",
                ipaddr = "192.168.178.43",
                netmask = "255.255.255.0",
                gateway = "192.168.178.1",
                dns = mutableListOf("8.8.8.8", "8.8.4.4")
            )
        }

        /**
         * Combines the manual method with dhcp set to true; gateway and dns are left null.
         */
        fun fakeCamLan(): BridgeNetwork {
            return BridgeNetwork(
                method = "manual",
                ipaddr = "10.143.0.1",
                netmask = "255.255.0.0",
                dhcp = true
            )
        }

        /**
         * Every field is null, so this equals BridgeNetwork() under the data class equality.
         */
        fun fakeWifi(): BridgeNetwork {
            return BridgeNetwork()
        }

        /**
         * Sets only apn and the three bw fields, each as a string; method and the address fields
         * stay null.
         */
        fun fakeLte(): BridgeNetwork {
            return BridgeNetwork(
                apn = "fast.t-mobile.com",
                bwcap= "10",
                bwstart = "1",
                bwthrottle = "12"
            )
        }
    }
}
