package com.lornelix.core.api.device.camera

import com.lornelix.core.model.device.camera.CameraMetricsData
import com.lornelix.core.model.device.camera.CameraMetricsTarget
import com.lornelix.core.model.device.camera.CameraSettingsRequest
import com.lornelix.core.model.device.camera.CameraSettingsResponse
import okhttp3.ResponseBody
import retrofit2.Response

internal class CameraSettingsRepository(private val api: CameraSettingsApi) : CameraMetricsSettingsApi {

    override suspend fun getMetricsByTarget(
        cameraId: String,
        targets: List<CameraMetricsTarget>?
    ): List<CameraMetricsData> {
        // Targets are joined with a bare comma, e.g. two targets become "x,y". Null targets give a
        // null parameter, which Retrofit omits.
        val targetsStr = targets?.joinToString(
            separator = ",",
            transform = CameraMetricsTarget::value,
        )
        return api.getCameraMetrics(cameraId, targetsStr)
    }

    override suspend fun getSettingsByInclude(
        cameraId: String,
        includes: List<CameraSettingsResponse.Include>?
    ): CameraSettingsResponse {
        // The default separator ", " is used here, so includes are sent as "a, b". Null includes
        // omit the parameter.
        return api.getCameraSettings(
            cameraId,
            includes?.joinToString(transform = CameraSettingsResponse.Include::value)
        )
    }

    override suspend fun updateSettings(
        cameraId: String,
        request: CameraSettingsRequest,
    ): Response<ResponseBody> {
        // The raw response is returned, and callers must close its body.
        return api.updateCameraSettings(cameraId, request)
    }
}
