/*
 * Fetches a camera and its settings at the same time on the injected dispatcher, then merges them
 * into one CameraDetails or returns the first error. Both async calls start before awaitAll, so
 * the wait is about as long as the slower request. The companion lists fix which extra parts each
 * request asks for.
 */
package com.lornelix.core.use_case.device.camera

import com.lornelix.core.model.camera.CameraDetails
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.camera.CameraSettingsResponse
import com.lornelix.core.use_case.api.camera_settings.GetCameraSettingsUseCase
import com.lornelix.core.util.SimpleState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class GetCameraDetailsUseCase(
    private val getCameraUseCase: GetCameraUseCase = GetCameraUseCase(),
    private val getCameraSettingsUseCase: GetCameraSettingsUseCase = GetCameraSettingsUseCase(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend operator fun invoke(cameraId: String): SimpleState<CameraDetails, Exception> = withContext(dispatcher) {
        val camera = async { getCameraUseCase(cameraId, includes) }
        val settings = async { getCameraSettingsUseCase(cameraId, settingsIncludes) }
        // awaitAll keeps the list's order, so index 0 is the camera and index 1 is the settings,
        // which the casts below rely on.
        val results = listOf(camera, settings).awaitAll()

        // The first failed request decides the result
        val error = results.filterIsInstance<SimpleState.Error<Exception>>().firstOrNull()
        if (error != null) {
            error.exception.printStackTrace()
            // If both fail, only the camera error comes back, because filtering keeps the list's
            // order.
            return@withContext error
        }

        // Reached only when neither result is an Error; the casts assume both are Success and
        // would throw ClassCastException for any other state.
        return@withContext SimpleState.Success(CameraDetails(
            cameraDetails = (results[0] as SimpleState.Success<Any>).data as Camera,
            cameraSettings = (results[1] as SimpleState.Success<Any>).data as CameraSettingsResponse
        ))
    }

    companion object {
        val includes: List<Camera.Include> = listOf(
            Camera.Include.STATUS,
            Camera.Include.TAGS,
            Camera.Include.DEVICE_INFO,
            Camera.Include.FIRMWARE,
            Camera.Include.NETWORK_INFO,
            Camera.Include.NOTES,
            Camera.Include.DEVICE_POSITION,
            Camera.Include.DEVICE_ADDRESS,
            Camera.Include.LOCATION_SUMMARY,
            Camera.Include.DEWARP_CONFIG,
            Camera.Include.ADMIN_CREDENTIALS,
            Camera.Include.CAPABILITIES,
            Camera.Include.EFFECTIVE_PERMISSIONS
        )
        val settingsIncludes: List<CameraSettingsResponse.Include> =
            listOf(CameraSettingsResponse.Include.PROPOSED_VALUES)
    }
}
