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
        ApiClient.retrofit.g(CameraSettingsApi::class.java),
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
        val operatingSettings =
            OperatingSettings(
                operatingEnabled,
            )
        val credentials =
            CameraCredentials(
                username = username,
                password = password,
            )
        val retention =
            CameraRetention(
                days = retentionDays,
                enabled = retentionEnabled,
            )
        val previewVideo =
            PreviewVideo(
                framerate = previewFramerate,
                resolution = previewResolution,
                codec = previewCodec,
                quality = previewQuality,
            )
        val mainVideo =
            MainVideo(
                bitrate = mainBitrate,
                resolution = mainResolution,
                codec = mainCodec,
                quality = mainQuality,
            )
        val audio =
            Audio(
                enabled = audioEnabled,
            )
        // Each group passes through takeIfNotEmpty, so a group left entirely unset is not sent,
        // while name is passed as given, null included.
        val cameraSettings =
            CameraSettings(
                name = name,
                credentials = credentials.takeIfNotEmpty(),
                retention = retention.takeIfNotEmpty(),
                videoPreview = previewVideo.takeIfNotEmpty(),
                videoMain = mainVideo.takeIfNotEmpty(),
                audio = audio.takeIfNotEmpty(),
                operating = operatingSettings.takeIfNotEmpty(),
            )
        val cameraSettingsRequest =
            CameraSettingsRequest(
                cameraSettings = cameraSettings,
            )

        // Any exception thrown while building or sending the request is caught by runCatching and
        // returned as Result3.Failure rather than thrown to the caller.
        repository.updateSettings(cameraId, cameraSettingsRequest)
    }
        .fold({ Result3.Success }, { cause -> Result3.Failure(cause) })
}
