/*
 * Moves a camera by sending a PTZ payload for the given asset id through the repository, on the
 * injected dispatcher (IO by default). The outcome is returned as a Result3 rather than thrown, so
 * callers branch on Success or Failure.
 */
package com.lornelix.core.use_case.api.ptz

import com.lornelix.core.api.ptz.repository.PtzRepository
import com.lornelix.core.api.ptz.repository.PtzRepositoryV3
import com.lornelix.core.model.ptz.PtzPayload
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ptzapi.PtzApi

/**
 *  This use-case is used to move a camera
 */
class MoveCameraUseCase(
    ptzAPIV3: PtzApi = ApiClient.retrofit.create(PtzApi::class.java),
    private val ptzRepository: PtzRepository = PtzRepositoryV3(ptzAPIV3),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * @param cameraAssetId: assetId of camera
     * @param payload: PTZ Payload
     */
    suspend fun moveCamera(
        cameraAssetId: String,
        payload: PtzPayload
    ): Result3<Exception> = withContext(dispatcher) {
        try {
            // The call's return value is discarded, so the outcome depends only on whether an
            // Exception is thrown.
            ptzRepository.setPtzSettings(cameraAssetId, payload)
            Result3.Success
        } catch (e: Exception) {
            // Any Exception raised by the repository call is wrapped here, not rethrown to the
            // caller.
            Result3.Failure(e)
        }
    }
}
