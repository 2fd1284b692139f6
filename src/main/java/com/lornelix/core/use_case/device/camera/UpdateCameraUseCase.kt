/*
 * Sends a camera field update through the repository, on the IO dispatcher by default, and turns
 * the outcome into a Result3 instead of throwing.
 */
package com.lornelix.core.use_case.device.camera

import com.lornelix.core.api.device.camera.CameraApi
import com.lornelix.core.api.device.camera.CameraRepository
import com.lornelix.core.api.device.camera.CameraRepositoryV3
import com.lornelix.core.model.device.CameraUpdateFields
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The repository defaults to a CameraRepositoryV3 wrapping the Retrofit CameraApi, so tests can
 * inject a CameraRepository directly.
 */
class UpdateCameraUseCase(
    api: CameraApi = ApiClient.retrofit.create(CameraApi::class.java),
    private val repository: CameraRepository = CameraRepositoryV3(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Returns Result3.Success once updateCamera returns, dropping whatever that call returns; any
     * Exception it throws becomes a Result3.Failure holding that exception.
     */
    suspend operator fun invoke(
        cameraId: String,
        fields: CameraUpdateFields,
    ): Result3<Exception> {
        // Switching context moves the repository call off the caller's thread.
        return withContext(dispatcher) {
            try {
                repository.updateCamera(cameraId, fields)
                Result3.Success
            } catch (e: Exception) {
                Result3.Failure(e)
            }
        }
    }
}
