/*
 * Sends one camera-create request through a CameraRepository (by default CameraRepositoryV3 over a
 * Retrofit CameraApi) and turns any thrown Exception into Failure, so callers never see it.
 */
package com.lornelix.core.use_case.device.camera

import com.lornelix.core.api.device.camera.CameraApi
import com.lornelix.core.api.device.camera.CameraRepository
import com.lornelix.core.api.device.camera.CameraRepositoryV3
import com.lornelix.core.model.device.CameraCreateBody
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.ActionResult

class CreateCameraUseCase(
    api: CameraApi = ApiClient.retrofit.create(
        CameraApi::class.java
    ),
    private val repository: CameraRepository = CameraRepositoryV3(api)
) {

    suspend operator fun invoke(body: CameraCreateBody): ActionResult<Exception> {
        return try {
            // The value createCamera returns is dropped; only whether it throws decides the
            // result.
            repository.createCamera(body)
            ActionResult.Success
        } catch (e: Exception) {
            ActionResult.Failure(e)
        }
    }

}
