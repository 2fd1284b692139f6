package com.lornelix.core.use_case.api.dewarp

import com.lornelix.core.api.device.camera.CameraDewarpApi
import com.lornelix.core.api.device.camera.CameraDewarpRepository
import com.lornelix.core.api.device.camera.CameraViewportRepository
import com.lornelix.core.model.device.camera.DewarpConfigRequest
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3

/**
 * Use case for updating the camera orientation of a dewarp camera.
 *
 * @param repository The repository to use for the camera orientation update.
 *
 * @see CameraDewarpRepository
 */
class UpdateCameraOrientationUseCase(
    api: CameraDewarpApi =
        ApiClient.retrofit.create(CameraDewarpApi::class.java),
    val repository: CameraDewarpRepository = CameraViewportRepository(api),
) {
    /**
     * Invoke the use case.
     *
     * @param cameraId the [String] camera id of the device to update the camera orientation.
     * @param dewarpConfig the [String] dewarp config name to set.
     *
     * @return A [Result3] indicating the status of the camera orientation update.
     */
    suspend operator fun invoke(
        cameraId: String,
        dewarpConfig: String,
    ) = runCatching {
        // A non-2xx response does not throw, so the response status is checked here and turned
        // into a Throwable the fold can report.
        repository.updateDewarpConfig(cameraId, DewarpConfigRequest(mount = dewarpConfig))!!
            .let {
                // An unsuccessful HTTP response becomes a failure carrying the response message.
                when (it.raw().isSuccessful) {
                    // Null marks success, so the fold needs no separate success flag.
                    true -> null
                    // The message is the HTTP status text from the raw response, which may be
                    // empty.
                    false -> Throwable(it.raw().message)
                }
            }
    }
        .fold({ if (it == null) Result3.Success else Result3.Failure(it) }, { Result3.Failure(it) })
}
