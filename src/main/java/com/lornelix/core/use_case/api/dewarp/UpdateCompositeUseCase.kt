package com.lornelix.core.use_case.api.dewarp

import com.lornelix.core.api.device.camera.CameraDewarpApi
import com.lornelix.core.api.device.camera.CameraDewarpRepository
import com.lornelix.core.api.device.camera.CameraViewportRepository
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3
import com.lornelix.player_sdk.model.DataViewport

/**
 * Use case for updating an existing composite view for a Dewarp camera.
 *
 * @param api The API used for the operation.
 * @property repository The repository used for the operation.
 */
class UpdateCompositeUseCase(
    api: CameraDewarpApi =
        ApiClient.retrofit.create(CameraDewarpApi::class.java),
    val repository: CameraDewarpRepository = CameraViewportRepository(api),
) {
    /**
     * Invokes the use case to update a composite view for a Dewarp camera.
     *
     * @param cameraId The ID of the Dewarp camera.
     * @param compositeId The ID of the composite view to update.
     * @param viewport The new viewport for the composite view.
     */
    suspend operator fun invoke(
        cameraId: String,
        compositeId: String,
        viewport: DataViewport,
    ) = runCatching {
        // Only a thrown exception yields Result3.Failure; whatever the repository returns is
        // ignored and reported as Result3.Success.
        repository.updateDewarpComposite(cameraId, compositeId, viewport)
    }
        .fold({ Result3.Success }, { Result3.Failure(it) })
}
