/*
 * Passes each bridge request straight to VMSBridgeAPIClient. It adds no caching, retry or error
 * mapping, so the Single's result and errors reach the caller unchanged.
 */
package com.lornelix.bridge_settings.coordinator

import com.lornelix.bridge_settings.api.VMSBridgeAPIClient
import com.lornelix.core.model.bridge.Bridge
import io.reactivex.Single

/** BridgeDataCoordinator on the service's legacy device API. */
class VMSBridgeDataCoordinator(private val apiClient: VMSBridgeAPIClient) : BridgeDataCoordinator {
    override fun getBridge(bridgeId: String): Single<Bridge> = apiClient.getBridge(bridgeId)
}
