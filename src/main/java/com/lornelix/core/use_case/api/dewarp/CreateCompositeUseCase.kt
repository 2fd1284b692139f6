package com.lornelix.core.use_case.api.dewarp

import com.lornelix.core.api.device.camera.CameraDewarpApi
import com.lornelix.core.api.device.camera.CameraDewarpRepository
import com.lornelix.core.api.device.camera.CameraViewportRepository
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3
import com.lornelix.player_sdk.model.DataViewport

/**
 * Use case for creating a new composite view for a Dewarp camera.
 */
class CreateCompositeUseCase(
    api: CameraDewarpApi =
        ApiClient.retrofit.create(CameraDewarpApi::class.java),
    val repository: CameraDewarpRepository = CameraViewportRepository(api),
) {
    /**
     * Invokes the use case to create a new composite view for a Dewarp camera.
     *
     * @param cameraId The ID of the Dewarp camera.
     * @param viewport The viewport for the composite view.
     */
    suspend operator fun invoke(
        cameraId: String,
        viewport: DataViewport,
    ) = runCatching {
        // The repository's return value is discarded; only whether the call throws decides between
        // Result3.Success and Result3.Failure.
        repository.createDewarpComposite(cameraId, viewport)
    }
        .fold({ Result3.Success }, { Result3.Failure(it) })
}
