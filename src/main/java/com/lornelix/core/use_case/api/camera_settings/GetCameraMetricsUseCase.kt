/*
 * Fetches three metric series for one camera from the repository and reshapes them into a
 * MetricsChart of bandwidth, storage and storage-delta points. invoke runs the fetch on the
 * injected dispatcher, then toMetricsChart picks each series by its target and scales its values.
 * Any exception along the way, including a null response, is returned as Result.Error instead of
 * being thrown.
 */
package com.lornelix.core.use_case.api.camera_settings

import com.lornelix.core.api.device.camera.CameraMetricsSettingsApi
import com.lornelix.core.api.device.camera.CameraSettingsApi
import com.lornelix.core.api.device.camera.CameraSettingsRepository
import com.lornelix.core.model.device.camera.CameraMetricsData
import com.lornelix.core.model.device.camera.CameraMetricsTarget
import com.lornelix.core.model.metric.Metric
import com.lornelix.core.model.metric.MetricsChart
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result2 as Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Because api has its own default, Retrofit creates a CameraSettingsApi whenever api is not
 * passed, even when a repository is supplied.
 */
class GetCameraMetricsUseCase(
    api: CameraSettingsApi = ApiClient.retrofit.create(CameraSettingsApi::class.java),
    private val repository: CameraMetricsSettingsApi = CameraSettingsRepository(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    companion object {
        /**
         * These targets are requested on every call, and toMetricsChart reads only these three. A
         * target added here would also need handling in toMetricsChart to appear in the chart.
         */
        private val metricsTargets =
            listOf(
                CameraMetricsTarget.KILOBYTES_ON_DISK,
                CameraMetricsTarget.BYTES_FREED,
                CameraMetricsTarget.BYTES_STORED,
            )
    }

    suspend operator fun invoke(cameraId: String): Result<MetricsChart, Exception> =
        withContext(dispatcher) {
            try {
                // The !! turns a null repository result into a NullPointerException, which the
                // catch below returns as Result.Error.
                val cameraMetrics = repository.getMetricsByTarget(cameraId, metricsTargets)!!
                return@withContext Result.Success(cameraMetrics.toMetricsChart())
            } catch (e: Exception) {
                return@withContext Result.Error(e)
            }
        }

    /**
     * Each data point is read as [value, timestamp]. Index 1 is truncated to Long and becomes the
     * timestamp string, and index 0 becomes the value after a fixed scale factor. A missing series
     * gives an empty list, and if a target appears more than once, only its first entry is used.
     */
    private fun List<CameraMetricsData>.toMetricsChart(): MetricsChart {
        val bytesStored = this.firstOrNull { it.target == CameraMetricsTarget.BYTES_STORED }
        val kiloBytesOnDisk =
            this.firstOrNull { it.target == CameraMetricsTarget.KILOBYTES_ON_DISK }
        val bytesFreedArray = this.firstOrNull { it.target == CameraMetricsTarget.BYTES_FREED }
        return MetricsChart(
            bandwidth =
                bytesStored?.dataPoints?.map { point ->
                    Metric(
                        timestamp = point[1].toLong().toString(),
                        value = point[0].toDouble() * 2.1192762586805556E-9,
                    )
                } ?: emptyList(),
            storage =
                kiloBytesOnDisk?.dataPoints?.map { point ->
                    Metric(
                        timestamp = point[1].toLong().toString(),
                        value = point[0].toDouble() * 0.0009765625,
                    )
                } ?: emptyList(),
            deltaStorage =
                bytesStored?.dataPoints?.mapIndexed { index, point ->
                    // Stored bytes minus the freed bytes at the same index
                    val value = (
                        point[0].toDouble() - (
                            bytesFreedArray?.dataPoints?.get(index)?.get(0)?.toDouble()
                                ?: 0.0
                            )
                        ) * 9.5367431640625E-7
                    // The freed series is matched to stored points by position, not by date. If it
                    // is shorter, get throws, and invoke turns that into Result.Error. If it is
                    // absent, nothing is subtracted. For example, stored 1000 and freed 400 gives
                    // 600 times the bytes-to-MB factor.
                    Metric(
                        timestamp = point[1].toLong().toString(),
                        value = value,
                    )
                } ?: emptyList(),
        )
    }
}
