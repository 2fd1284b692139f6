/*
 * Registers a bridge from its serial number and description through a BridgeService, which by
 * default wraps a Retrofit BridgeApi in BridgeRepositoryV3, and reports the outcome as Result3.
 */
package com.lornelix.core.use_case.device.bridge

import com.lornelix.core.api.device.bridge.BridgeApi
import com.lornelix.core.api.device.bridge.BridgeRepositoryV3
import com.lornelix.core.api.device.bridge.BridgeService
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3

class CreateBridgeUseCase(
    api: BridgeApi = ApiClient.retrofit.create(BridgeApi::class.java),
    private val repository: BridgeService = BridgeRepositoryV3(api),
) {

    suspend operator fun invoke(serialNumber: String, description: String): Result3<Throwable> {
        // A normal return yields Result3.Success, and the repository's result is dropped. Any
        // Throwable from createBridge is returned as Result3.Failure rather than rethrown.
        return try {
            repository.createBridge(serialNumber, description)
            Result3.Success
        } catch (e: Throwable) {
            Result3.Failure(e)
        }
    }
}
