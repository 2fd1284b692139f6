package com.lornelix.core.use_case.api.camera

import com.lornelix.core.api.device.camera.CameraApi
import com.lornelix.core.api.device.camera.CameraRepository
import com.lornelix.core.api.device.camera.CameraRepositoryV3
import com.lornelix.core.model.PagedResponse
import com.lornelix.core.model.copy
import com.lornelix.core.model.device.Camera
import com.lornelix.core.network.v3.ApiClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The limit is required here, while the cached camera lookup passes null to fetch without one.
 */
class GetCamerasForBridgeUseCase(
    private val api: CameraApi = ApiClient.retrofit.create(CameraApi::class.java),
    private val repository: CameraRepository = CameraRepositoryV3(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Fetches and returns a list of cameras attached to a bridge.
     *
     * @param bridgeGuid to filter results
     * @param includes The fields to be included in the cameras objects returned
     * @param limit to limit the number of objects to return
     * @param paginateBy paginated response
     * @return The instance of `PagedResponse<Camera>`
     */
    suspend operator fun invoke(bridgeGuid: String, limit: Int, paginateBy: String? = null, includes: List<Camera.Include>? = null): PagedResponse<Camera> {
        // Unlike the field values call, failures are not wrapped here and any exception from the
        // repository reaches the caller.
        return withContext(dispatcher) { 
            // The bridge filter is a query of the cameras endpoint itself.
            val response = api.getCameras(limit, paginateBy, includes?.joinToString(transform = Camera.Include::value),
                bridgeGuid, null, null, null, null, null, null, null, null, null, null, null, null, null)!!
            response.copy(response.results.map { Camera(it) })
        }
    }
}
