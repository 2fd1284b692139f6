/*
 * Changes a bridge's name and description through a BridgeService and reports the outcome as a
 * Result3 with no payload. The call runs on the injected dispatcher.
 */
package com.lornelix.core.use_case.api.bridge

import com.lornelix.core.api.device.bridge.BridgeApi
import com.lornelix.core.api.device.bridge.BridgeRepositoryV3
import com.lornelix.core.api.device.bridge.BridgeService
import com.lornelix.core.model.device.bridge.BridgeRequest
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateBridgeUseCase(
    api: BridgeApi = ApiClient.retrofit.create(BridgeApi::class.java),
    private val repository: BridgeService = BridgeRepositoryV3(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Both fields default to null and go into BridgeRequest as given, so calling with only a name
     * builds a request whose description is null.
     */
    suspend operator fun invoke(bridgeId: String, name: String? = null, description: String? = null): Result3<Throwable> {
        return withContext(dispatcher) {
            // Any error from the request is returned as a failed result instead of being thrown
            try {
                repository.updateBridge(bridgeId, BridgeRequest(name, description))
                Result3.Success
            } catch (error: Throwable) {
                Result3.Failure(error)
            }
        }
    }
}
