package com.lornelix.core.use_case.api.camera_settings

import com.lornelix.core.api.device.camera.CameraMetricsSettingsApi
import com.lornelix.core.api.device.camera.CameraSettingsApi
import com.lornelix.core.api.device.camera.CameraSettingsRepository
import com.lornelix.core.model.device.camera.Audio
import com.lornelix.core.model.device.camera.CameraCredentials
import com.lornelix.core.model.device.camera.CameraRetention
import com.lornelix.core.model.device.camera.CameraSettings
import com.lornelix.core.model.device.camera.CameraSettingsRequest
import com.lornelix.core.model.device.camera.MainVideo
import com.lornelix.core.model.device.camera.OperatingSettings
import com.lornelix.core.model.device.camera.PreviewVideo
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3

/**
 * Use case to update camera settings.
 *
 * @param repository The repository to use.
 */
class UpdateCameraSettingsUseCase(
    api: CameraSettingsApi =
        ApiClient.retrofit.create(CameraSettingsApi::class.java),
    val repository: CameraMetricsSettingsApi = CameraSettingsRepository(api),
) {
    /**
     * Invoke the use case.
     *
     * @param cameraId The camera id.
     * @param name (optional) The camera name.
     * @param username (optional) The camera username.
     * @param password (optional) The camera password.
     * @param retentionDays (optional) The camera retention days.
     */
    suspend operator fun invoke(
        cameraId: String,
        name: String? = null,
        username: String? = null,
        password: String? = null,
        retentionDays: Int? = null,
        retentionEnabled: Boolean? = null,
        previewQuality: String? = null,
        previewCodec: String? = null,
        previewResolution: String? = null,
        previewFramerate: Int? = null,
        mainQuality: String? = null,
        mainCodec: String? = null,
        mainResolution: String? = null,
        mainBitrate: String? = null,
        audioEnabled: Boolean? = null,
        operatingEnabled: Boolean? = null,
    ) = runCatching {
        // Every settings group is built even when all its arguments are null; omitting a group
        // happens later, at the request assembly.
        // The settings document has no name, codec, frame rate or bitrate: the camera's name is
        // changed through the camera itself, and the others are not settings the service keeps.
        val cameraSettings =
            CameraSettings(
                credentials = CameraCredentials(username = username, password = password).takeIfNotEmpty(),
                retention = CameraRetention(
                    cloudDays = retentionDays,
                    cloudPreviewOnly = retentionEnabled?.not(),
                ).takeIfNotEmpty(),
                previewVideo = PreviewVideo(quality = previewQuality, resolutionName = previewResolution).takeIfNotEmpty(),
                mainVideo = MainVideo(quality = mainQuality, resolutionName = mainResolution).takeIfNotEmpty(),
                audio = Audio(microphoneEnabled = audioEnabled).takeIfNotEmpty(),
                operatingSettings = OperatingSettings(on = operatingEnabled).takeIfNotEmpty(),
            )
        val cameraSettingsRequest = CameraSettingsRequest(data = cameraSettings)

        repository.updateSettings(cameraId, cameraSettingsRequest)
    }
        .fold({ Result3.Success }, { cause -> Result3.Failure(cause) })
}
