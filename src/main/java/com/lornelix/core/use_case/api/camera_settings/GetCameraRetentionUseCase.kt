/*
 * Looks up a camera's settings and converts their retention field into a number of days, returning
 * null when the settings call fails.
 */
package com.lornelix.core.use_case.api.camera_settings

import com.lornelix.core.util.Result2 as Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retention.GetRetentionDaysUseCase

class GetCameraRetentionUseCase(
    private val getCameraSettings: GetCameraSettingsUseCase = GetCameraSettingsUseCase(),
    private val getRetentionDays: GetRetentionDaysUseCase = GetRetentionDaysUseCase(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend operator fun invoke(cameraId: String): Int? =
        withContext(dispatcher) {
            when (val camera = getCameraSettings(cameraId)) {
                is Result.Success -> {
                    // The retention value sits two data levels deep in the settings result and is
                    // passed to getRetentionDays, whose result may itself be null.
                    return@withContext getRetentionDays(camera.data.data.retention)
                }

                is Result.Error -> {
                    // The exception is dropped, so callers cannot tell a failed lookup from a null
                    // result of getRetentionDays.
                    return@withContext null
                }
            }
        }

    /** The camera's cloud retention in days, as [invoke]. */
    suspend fun getRetentionDays(cameraId: String): Int? = invoke(cameraId)
}
