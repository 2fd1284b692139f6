/*
 * Builds a camera request from the optional name, tags and description, sends it to the repository
 * for the given camera id, and returns the outcome as a Result3 value rather than throwing.
 */
package com.lornelix.core.use_case.api.camera

import com.lornelix.core.api.device.camera.CameraApi
import com.lornelix.core.api.device.camera.CameraRepository
import com.lornelix.core.api.device.camera.CameraRepositoryV3
import com.lornelix.core.model.device.camera.CameraRequest
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3

class UpdateCameraUseCase(
    api: CameraApi = ApiClient.retrofit.create(CameraApi::class.java),
    private val repository: CameraRepository = CameraRepositoryV3(api)
) {
    suspend fun updateCamera(
        cameraId : String,
        name : String? = null,
        tags : List<String>? = null,
        description : String? = null,
    ): Result3<Throwable>{
        return try {
            val cameraRequest = CameraRequest(
                name = name,
                description = description,
                tags = tags
            )
            repository.sendCameraCommand(cameraId, cameraRequest)
            Result3.Success
        }catch (e: Throwable){
            // Every Throwable from building or sending the request becomes a Failure that carries
            // it, and that includes coroutine cancellation, so the caller never sees an exception.
            Result3.Failure(e)
        }
    }
}
