/*
 * Deletes a bridge by id through a BridgeService on the injected dispatcher and reports the
 * outcome as a Result3 with no payload.
 */
package com.lornelix.core.use_case.api.bridge

import com.lornelix.core.api.device.bridge.BridgeApi
import com.lornelix.core.api.device.bridge.BridgeRepositoryV3
import com.lornelix.core.api.device.bridge.BridgeService
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The api parameter is not kept as a field. It is used only to build the default repository, so a
 * supplied repository, such as a fake in tests, never uses it.
 */
class DeleteBridgeUseCase(
    api: BridgeApi = ApiClient.retrofit.create(BridgeApi::class.java),
    private val repository: BridgeService = BridgeRepositoryV3(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend operator fun invoke(bridgeId: String): Result3<Throwable> {
        return withContext(dispatcher) {
            // Any error from the request is returned as a failed result instead of being thrown
            try {
                repository.deleteBridge(bridgeId)
                Result3.Success
            } catch (error: Throwable) {
                Result3.Failure(error)
            }
        }
    }
}
