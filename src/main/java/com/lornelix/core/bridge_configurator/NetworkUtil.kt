package com.lornelix.core.bridge_configurator

import org.apache.commons.net.util.SubnetUtils

object NetworkUtil {

    /**
     * Check if the address and mask together form a valid IPv4 subnet
     */
    fun isValidMask(address: String, mask: String): Boolean {
        return try {
            // Construction alone is the check: SubnetUtils throws on a malformed address or mask,
            // so any exception means invalid.
            SubnetUtils(address, mask)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Detect if the gateway is in the local network when assuming the device is in the network with the given address and subnet
     */
    fun isGatewayInLocalNetwork(address: String, gateway: String, mask: String): Boolean {
        // Unlike isValidMask, this throws instead of returning false when address or mask is
        // malformed, so validate first.
        val subnet = SubnetUtils(address, mask).info
        // isInRange excludes the network and broadcast addresses by default, so a gateway equal to
        // either reads as outside.
        return subnet.isInRange(gateway)
    }

    /**
     * Detect if the address is the broadcast address of the subnet given by the address and mask
     */
    fun isBroadcastAddress(address: String, mask: String): Boolean {
        val subnet = SubnetUtils(address, mask).info
        return subnet.broadcastAddress == address
    }

    /**
     * Detect if the address is the network address of the subnet given by the address and mask
     */
    fun isNetworkAddress(address: String, mask: String): Boolean {
        val subnet = SubnetUtils(address, mask).info
        return subnet.networkAddress == address
    }
}
