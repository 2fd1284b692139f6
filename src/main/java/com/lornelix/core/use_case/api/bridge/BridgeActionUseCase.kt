/*
 * Sends one action to a bridge through a BridgeService and reports the outcome as a Result3 with
 * no payload. By default the service is a BridgeRepositoryV3 over a Retrofit BridgeApi, and the
 * call runs on Dispatchers.IO.
 */
package com.lornelix.core.use_case.api.bridge

import com.lornelix.core.api.device.bridge.BridgeApi
import com.lornelix.core.api.device.bridge.BridgeRepositoryV3
import com.lornelix.core.api.device.bridge.BridgeService
import com.lornelix.core.model.device.bridge.ActionsBridgeRequest
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BridgeActionUseCase(
    api: BridgeApi = ApiClient.retrofit.create(BridgeApi::class.java),
    private val repository: BridgeService = BridgeRepositoryV3(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend operator fun invoke(bridgeId: String, action: ActionsBridgeRequest.Action): Result3<Throwable> {
        return withContext(dispatcher) {
            // Any error from the request is returned as a failed result instead of being thrown
            try {
                // Only the action's value goes into the request body. Whatever performActions
                // returns is ignored, so success means only that no exception was thrown.
                repository.performActions(bridgeId, ActionsBridgeRequest(action = action.value))
                Result3.Success
            } catch (error: Throwable) {
                Result3.Failure(error)
            }
        }
    }
}
