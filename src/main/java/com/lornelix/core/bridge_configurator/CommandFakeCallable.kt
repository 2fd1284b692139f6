/*
 * Supplies canned results by command name through Callable<Any>. Some commands return a fake
 * personality, LTE data, LTE usage, diagnostics or bridge status. Password commands return a
 * BridgeResponse with "OK".
 */
package com.lornelix.core.bridge_configurator

import com.lornelix.core.bridge_configurator.model.BridgeResponse
import com.lornelix.core.bridge_configurator.model.BridgeStatus
import com.lornelix.core.bridge_configurator.model.Personality
import java.util.concurrent.Callable

internal class CommandFakeCallable(private val command: String) : Callable<Any> {
    override fun call(): Any {
        when (command) {
            "get_personality" -> return Personality.fake()
            "get_lte" -> return BridgeResponse.fakeLte()
            "get_lte_usage" -> return BridgeResponse.fakeLteUsage()
            "netdiag" -> return BridgeResponse.fakeDiagnostics()
            "bridge_status" -> return BridgeStatus.fake()
            "tail_log" -> {}
            "validate_password" -> return BridgeResponse("OK")
            "change_password" -> return BridgeResponse("OK")
            "get_MIB_OID" -> {}
            else -> {}
        }
        // Reached by tail_log, get_MIB_OID and any unknown command, which all get an empty
        // BridgeResponse.
        return BridgeResponse()
    }
}
