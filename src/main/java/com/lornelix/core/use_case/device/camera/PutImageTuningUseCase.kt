/*
 * Sends an image-tuning request for one camera through the camera repository on the given
 * dispatcher, Dispatchers.IO by default, and reports the outcome as a Result instead of throwing.
 */
package com.lornelix.core.use_case.device.camera

import com.lornelix.core.api.device.camera.CameraApi
import com.lornelix.core.api.device.camera.CameraRepository
import com.lornelix.core.api.device.camera.CameraRepositoryV3
import com.lornelix.core.model.device.camera.CameraImageTuningRequest
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.create

/**
 * The api argument is not stored; it only builds the default CameraRepositoryV3 when no repository
 * is passed.
 */
class PutImageTuningUseCase(
    api: CameraApi = ApiClient.retrofit.create(),
    private val repository: CameraRepository = CameraRepositoryV3(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend operator fun invoke(
        cameraId: String,
        request: CameraImageTuningRequest
    ): Result<Exception> = withContext(dispatcher) {
        try {
            repository.updateCameraImageTuning(cameraId, request)
            Result.Success
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }
}
