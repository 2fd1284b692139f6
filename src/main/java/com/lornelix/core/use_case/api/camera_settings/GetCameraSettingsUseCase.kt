/*
 * Fetches a camera's settings from the repository on the injected dispatcher, optionally limited
 * by a list of includes, and wraps the outcome in a Result instead of throwing.
 */
package com.lornelix.core.use_case.api.camera_settings

import com.lornelix.core.api.device.camera.CameraMetricsSettingsApi
import com.lornelix.core.api.device.camera.CameraSettingsApi
import com.lornelix.core.api.device.camera.CameraSettingsRepository
import com.lornelix.core.model.device.camera.CameraSettingsResponse
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result2 as Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCameraSettingsUseCase(
    api: CameraSettingsApi = ApiClient.retrofit.create(CameraSettingsApi::class.java),
    private val repository: CameraMetricsSettingsApi =
        CameraSettingsRepository(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * includes defaults to null and is passed unchanged to getSettingsByInclude.
     */
    suspend operator fun invoke(
        cameraId: String,
        includes: List<CameraSettingsResponse.Include>? = null,
    ): Result<CameraSettingsResponse, Exception> =
        withContext(dispatcher) {
            try {
                val cameraSettingsResponse =
                    repository.getSettingsByInclude(cameraId, includes)!!
                return@withContext Result.Success(cameraSettingsResponse)
            } catch (e: Exception) {
                // Every Exception, including the NullPointerException that !! raises on a null
                // response, is returned as Result.Error.
                return@withContext Result.Error(e)
            }
        }
}
