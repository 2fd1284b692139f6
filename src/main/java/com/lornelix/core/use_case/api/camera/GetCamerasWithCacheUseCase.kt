/*
 * Returns cameras for a list of ids, from the Room cache when a recent row exists for each id,
 * otherwise from the camera repository, whose results then refill the cache. Lookup and refill
 * share one transaction on the injected dispatcher, and freshness is timed by the injected clock.
 */
package com.lornelix.core.use_case.api.camera

import androidx.room.withTransaction
import com.lornelix.core.api.device.camera.CameraApi
import com.lornelix.core.api.device.camera.CameraRepository
import com.lornelix.core.api.device.camera.CameraRepositoryV3
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.device.Camera
import com.lornelix.core.network.v3.ApiClient
import camera.dao.CameraDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import time.Clock

class GetCamerasWithCacheUseCase(
    private val database: VMSDatabase,
    private val cameraDao: CameraDao = database.getCameraDao(),
    api: CameraApi = ApiClient.retrofit.create(CameraApi::class.java),
    private val cameraRepository: CameraRepository = CameraRepositoryV3(api),
    private val dateTimeUtil: Clock = Clock,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Returns the cached cameras when the cache holds one for every id,
     * otherwise fetches them from the API and refreshes the cache.
     */
    suspend operator fun invoke(cameraIdList: List<String>, includes: List<Camera.Include>? = null): List<Camera> {
        return withContext(dispatcher) {
            database.withTransaction {
                val currentDateTime = dateTimeUtil.now()
                // The cutoff is now minus CACHE_MINUTES, so a call at 12:00 passes 11:55 in
                // millis.
                val cachedCameras = cameraDao.get(cameraIdList, currentDateTime.minusMinutes(CACHE_MINUTES).millis)
                // Only counts are compared: three ids with two cached rows refetch all three, and
                // an empty id list returns the empty cached result with no API call.
                if (cachedCameras.size == cameraIdList.size) {
                    cachedCameras
                } else {
                    fetchCameras(cameraIdList, includes)
                }
            }
        }
    }

    private suspend fun fetchCameras(
        cameraIdList: List<String>,
        includes: List<Camera.Include>?,
    ): List<Camera> {
        val response = cameraRepository.getCameras(includes, null, null, null, null, cameraIdList, null, null, null, null, null, null)!!
        val cameras = response.results
        val fetchedAt = dateTimeUtil.now().millis
        // Stamping lastFetchTime is what lets later calls see these rows as fresh, while the
        // caller gets the unstamped response objects.
        cameraDao.insert(*cameras.map { it.copy(lastFetchTime = fetchedAt) }.toTypedArray())
        return cameras
    }

    private companion object {
        /** How long a cached camera counts as fresh. */
        const val CACHE_MINUTES = 5
    }
}
