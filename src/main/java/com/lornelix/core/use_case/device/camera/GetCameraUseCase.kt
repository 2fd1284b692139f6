package com.lornelix.core.use_case.device.camera

import com.lornelix.core.api.device.camera.CameraApi
import com.lornelix.core.api.device.camera.CameraRepository
import com.lornelix.core.api.device.camera.CameraRepositoryV3
import com.lornelix.core.model.device.Camera
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One camera by id, with the includes a screen needs (by default what the live view and history
 * browser read: status, capabilities, dewarp config and the user's permissions on it).
 */
class GetCameraUseCase(
    private val repository: CameraRepository = CameraRepositoryV3(ApiClient.retrofit.create(CameraApi::class.java)),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun getCamera(cameraId: String, includes: List<Camera.Include> = DEFAULT_INCLUDES): Result2<Camera, Exception> =
        withContext(dispatcher) {
            try {
                Result2.Success(checkNotNull(repository.getCamera(cameraId, includes)))
            } catch (e: Exception) {
                Result2.Error(e)
            }
        }

    suspend operator fun invoke(cameraId: String, includes: List<Camera.Include> = DEFAULT_INCLUDES) =
        getCamera(cameraId, includes)

    companion object {
        val DEFAULT_INCLUDES = listOf(
            Camera.Include.STATUS, Camera.Include.CAPABILITIES, Camera.Include.DEWARP_CONFIG,
            Camera.Include.EFFECTIVE_PERMISSIONS, Camera.Include.DEVICE_INFO,
        )
    }
}
