package com.lornelix.core.use_case.device.bridge

import com.lornelix.core.api.device.camera.CameraApi
import com.lornelix.core.api.device.camera.CameraRepository
import com.lornelix.core.api.device.camera.CameraRepositoryV3
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.CameraConnectionStatus
import com.lornelix.core.model.device.CameraUpdateFields
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.use_case.api.camera.GetCamerasForBridgeUseCase
import com.lornelix.core.util.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case to turn on or off all cameras for a bridge
 *
 */
class TurnOnOffAllCamerasUseCase(
    api: CameraApi = ApiClient.retrofit.create(CameraApi::class.java),
    private val repository: CameraRepository = CameraRepositoryV3(api),
    private val getCamerasForBridgeUseCase: GetCamerasForBridgeUseCase = GetCamerasForBridgeUseCase(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Set all cameras of a bridge to either on or off.
     *
     * @param id The id of the bridge
     * @param enable True to turn on, false to turn off
     * @return List of camera ids that were updated, or an error if something went wrong
     */
    suspend operator fun invoke(id: String, enable: Boolean): Result2<List<String>, Throwable> = withContext(dispatcher) {
        try {
            val idsList = arrayListOf<String>()
            var currentPageToken: String? = null
            do {
                val pagedResponse = getCamerasForBridgeUseCase(id, PAGE_SIZE, currentPageToken, listOf(Camera.Include.STATUS))
                // A null or blank token ends the loop; otherwise the next request continues from
                // this page.
                currentPageToken = pagedResponse.nextPageToken
                // Cameras without a status are always included
                val ids = pagedResponse.results.filter { camera ->
                    camera.status == null ||
                        (camera.status?.connectionStatus == CameraConnectionStatus.OFF) == enable
                }.map { it.id }
                // Ids from every page are collected before any update, so the cameras are updated
                // in one call rather than once per page.
                idsList.addAll(ids)
            } while (!currentPageToken.isNullOrBlank())

            // An empty list skips the update request, and Success still returns the empty list.
            if (idsList.isNotEmpty()) {
                // Enabling selects cameras whose status is OFF; disabling selects those not OFF.
                // Each camera is updated only when its state differs from the target.
                repository.updateCameras(idsList, CameraUpdateFields(enable))
            }

            // Because of the filter, this lists only the cameras sent for update, not every camera
            // on the bridge.
            Result2.Success(idsList)
        } catch (e: Throwable) {
            Result2.Error(e)
        }
    }

    companion object {
        /**
         * A larger page size means fewer round trips when a bridge has many cameras.
         */
        const val PAGE_SIZE = 100
    }
}
