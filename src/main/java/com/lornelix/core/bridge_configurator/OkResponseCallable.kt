/*
 * Singleton Callable that returns a new BridgeResponse built with "OK" on each call.
 */
package com.lornelix.core.bridge_configurator

import com.lornelix.core.bridge_configurator.model.BridgeResponse
import java.util.concurrent.Callable

internal object OkResponseCallable : Callable<BridgeResponse> {
    override fun call(): BridgeResponse {
        return BridgeResponse("OK")
    }
}
