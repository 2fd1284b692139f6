/*
 * Holds the network settings of one bridge interface as nullable mutable fields, where null means
 * a value is not set. The companion factories build sample settings for a static WAN, a camera
 * LAN, an LTE link and Wi-Fi.
 */
package com.lornelix.core.component.bridge_configurator.model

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
    var bwthrottle: String? = null,
) {
    companion object {
        fun fakeWan(): BridgeNetwork {
            return BridgeNetwork(
                method = "manual",
                ipaddr = "192.168.178.43",
                netmask = "255.255.255.0",
                gateway = "192.168.178.1",
                dns = mutableListOf("8.8.8.8", "8.8.4.4"),
            )
        }

        fun fakeCamLan(): BridgeNetwork {
            return BridgeNetwork(
                method = "manual",
                ipaddr = "10.143.0.1",
                netmask = "255.255.0.0",
                dhcp = true,
            )
        }

        /**
         * Only the apn and bw* strings are set, so all addressing fields stay null.
         */
        fun fakeLte(): BridgeNetwork {
            return BridgeNetwork(
                apn = "fast.t-mobile.com",
                bwcap = "10",
                bwstart = "1",
                bwthrottle = "12",
            )
        }

        /**
         * Every field is null.
         */
        fun fakeWifi(): BridgeNetwork {
            return BridgeNetwork()
        }
    }
}
