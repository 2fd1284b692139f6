/*
 * Writes a Camera into the local database cache on a background dispatcher and discards any error,
 * so callers never see a failure.
 */
package com.lornelix.core.use_case.device.camera

import camera.dao.CameraDao
import com.lornelix.core.db.VMSDatabase
import com.lornelix.core.model.device.Camera
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateCameraInCacheUseCase(
    private val database: VMSDatabase,
    private val cameraDao: CameraDao = database.getCameraDao(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Returns Unit either way, so a caller cannot tell whether the row was written.
     */
    suspend operator fun invoke(camera: Camera) {
        withContext(dispatcher) {
            try {
                cameraDao.update(camera)
            } catch (e: Exception) {
                // Cache update failures are ignored.
            }
        }
    }
}
