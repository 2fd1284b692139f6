/*
 * Fetches one bridge by id, optionally with extra included data, and wraps it in Result2 so
 * callers get either the Bridge or the error. The repository call runs on the injected dispatcher,
 * which is Dispatchers.IO by default.
 */
package com.lornelix.core.use_case.api.bridge

import com.lornelix.core.api.device.bridge.BridgeApi
import com.lornelix.core.api.device.bridge.BridgeRepositoryV3
import com.lornelix.core.api.device.bridge.BridgeService
import com.lornelix.core.model.device.bridge.Bridge
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetBridgeUseCase(
    api: BridgeApi = ApiClient.retrofit.create(BridgeApi::class.java),
    private val repository: BridgeService = BridgeRepositoryV3(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend operator fun invoke(bridgeId: String, includes: List<Bridge.Include>? = null): Result2<Bridge, Throwable> {
        return withContext(dispatcher) {
            // Any error from the request is returned as a failed result instead of being thrown
            try {
                // If the repository returns null, !! throws a NullPointerException and the catch
                // below turns it into Result2.Error, so Success always holds a non-null Bridge.
                val bridge = repository.getBridgeIncluding(bridgeId, includes)!!
                Result2.Success(bridge)
            } catch (error: Throwable) {
                Result2.Error(error)
            }
        }
    }
}
