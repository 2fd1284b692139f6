package com.lornelix.core.component.bridge_configurator

import org.apache.commons.net.util.SubnetUtils

/**
 * Helper class for validating subnet addresses.
 */
object SubnetChecker {

    /**
     * Any exception from SubnetUtils counts as invalid, so malformed input returns false instead of
     * throwing.
     */
    fun isValidSubnet(address: String, mask: String): Boolean {
        return try {
            SubnetUtils(address, mask)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Unlike isValidSubnet, this throws on input SubnetUtils rejects; validate first.
     */
    fun isNetworkAddress(address: String, mask: String): Boolean {
        return SubnetUtils(address, mask).info.networkAddress == address
    }

    fun isBroadcastAddress(address: String, mask: String): Boolean {
        return SubnetUtils(address, mask).info.broadcastAddress == address
    }

    fun isGatewayInSubnet(address: String, gateway: String, mask: String): Boolean {
        return SubnetUtils(address, mask).info.isInRange(gateway)
    }
}
