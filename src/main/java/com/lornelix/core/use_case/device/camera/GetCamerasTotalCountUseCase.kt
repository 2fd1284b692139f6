/*
 * Counts cameras and falls back to 0 on any failure. Both methods run on the injected dispatcher
 * and read only totalSize from the response. invoke goes through the repository, while
 * getTotalCount calls CameraApi directly.
 */
package com.lornelix.core.use_case.device.camera

import com.lornelix.core.api.device.camera.CameraApi
import com.lornelix.core.api.device.camera.CameraRepository
import com.lornelix.core.api.device.camera.CameraRepositoryV3
import com.lornelix.core.network.v3.ApiClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCamerasTotalCountUseCase(
    private val api: CameraApi = ApiClient.retrofit.create(
        CameraApi::class.java
    ),
    private val repository: CameraRepository = CameraRepositoryV3(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * showVideoSearch is the only filter forwarded; when it is null, every argument sent is null
     * except the 1.
     */
    suspend operator fun invoke(showVideoSearch: Boolean? = null): Int = withContext(dispatcher) {
        return@withContext try {
            // The !! makes a null response throw, so the catch below returns 0 for it too.
            repository.getCameras(null, 1, null, null, null, null, null, null, showVideoSearch, null, null, null)!!.totalSize
        } catch (e: Exception) {
            0
        }
    }

    /**
     * How many cameras connect to the cloud directly, without a bridge; 0 on any failure. With
     * hasOfflineCamerasFilter false only enabled ones count.
     */
    suspend fun getTotalCount(hasOfflineCamerasFilter: Boolean): Int = withContext(dispatcher) {
        try {
            api.getCameras(1, null, null, null, null, null, null, null, null, null, null, null, true, null,
                if (hasOfflineCamerasFilter) null else true, null, null)!!.totalSize
        } catch (e: Exception) {
            0
        }
    }
}
