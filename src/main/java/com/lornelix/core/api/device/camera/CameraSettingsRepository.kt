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
            transform = ::metricsTargetValue,
        )
        return api.getMetrics(cameraId, targetsStr).orEmpty()
    }

    override suspend fun getSettingsByInclude(
        cameraId: String,
        includes: List<CameraSettingsResponse.Include>?
    ): CameraSettingsResponse {
        // Includes are joined with a bare comma, so they are sent as "a,b". Null includes
        // omit the parameter.
        return api.get(
            cameraId,
            includes?.joinToString(separator = ",", transform = ::settingsIncludeValue)
        )!!
    }

    override suspend fun updateSettings(
        cameraId: String,
        request: CameraSettingsRequest,
    ): Response<ResponseBody> {
        // The raw response is returned, and callers must close its body.
        return api.updateCameraSettings(cameraId, request)!!
    }

    companion object {
        /** The name the service gives a metrics target in a query. */
        @JvmStatic
        fun metricsTargetValue(target: CameraMetricsTarget): String = target.value

        /** The name the service gives a settings include in a query. */
        @JvmStatic
        fun settingsIncludeValue(include: CameraSettingsResponse.Include): String = include.value
    }
}
