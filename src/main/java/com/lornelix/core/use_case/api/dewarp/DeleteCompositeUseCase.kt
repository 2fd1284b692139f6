package com.lornelix.core.use_case.api.dewarp

import com.lornelix.core.api.device.camera.CameraDewarpApi
import com.lornelix.core.api.device.camera.CameraDewarpRepository
import com.lornelix.core.api.device.camera.CameraViewportRepository
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3

/**
 * Use case for deleting a composite view for a Dewarp camera.
 */
class DeleteCompositeUseCase(
    api: CameraDewarpApi =
        ApiClient.retrofit.create(CameraDewarpApi::class.java),
    val repository: CameraDewarpRepository = CameraViewportRepository(api),
) {
    /**
     * Invokes the use case to delete a composite view for a Dewarp camera.
     *
     * @param cameraId The ID of the Dewarp camera.
     * @param compositeId The ID of the composite view to delete.
     */
    suspend operator fun invoke(
        cameraId: String,
        compositeId: String,
    ) = runCatching {
        // Success means only that this call returned without throwing; the repository result
        // itself is never inspected here.
        repository.deleteDewarpComposite(cameraId, compositeId)
    }
        .fold({ Result3.Success }, { Result3.Failure(it) })
}
