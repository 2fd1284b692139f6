package com.lornelix.core.component.bridge_configurator

/**
 * Helper class for validating subnet addresses.
 */
object SubnetChecker {

    /**
     * Any exception from nh.g_2 counts as invalid, so malformed input returns false instead of
     * throwing.
     */
    fun isValidSubnet(address: String, mask: String): Boolean {
        return try {
            nh.g_2(address, mask)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Unlike isValidSubnet, this throws on input nh.g_2 rejects; validate first.
     */
    fun isNetworkAddress(address: String, mask: String): Boolean {
        return nh.g_2(address, mask).b_2().h() == address
    }

    fun isBroadcastAddress(address: String, mask: String): Boolean {
        return nh.g_2(address, mask).b_2().m() == address
    }

    fun isGatewayInSubnet(address: String, gateway: String, mask: String): Boolean {
        return nh.g_2(address, mask).b_2().r(gateway)
    }
}
