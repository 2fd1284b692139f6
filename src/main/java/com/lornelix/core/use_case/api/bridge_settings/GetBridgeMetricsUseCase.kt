/*
 * Loads a fixed set of bridge metric series for one device and reshapes them into the series the
 * bridge chart draws. invoke switches to the injected dispatcher, asks the repository for every
 * target in the companion's list, and converts the returned list with toChartMetrics. Each data
 * point is read as a value at index 0 and a timestamp at index 1, then scaled per series. Any
 * Exception thrown while fetching or converting is returned as Result2.Error instead of being
 * thrown.
 */
package com.lornelix.core.use_case.api.bridge_settings

import com.lornelix.core.api.device.bridge.BridgeMetricsRepositoryImpl
import com.lornelix.core.api.device.bridge.BridgeMonitorApi
import com.lornelix.core.api.device.bridge.BridgeMonitorRepository
import com.lornelix.core.model.device.bridge.BridgeMetricsData
import com.lornelix.core.model.device.bridge.BridgeMetricsTarget
import com.lornelix.core.model.metric.BridgeChartMetrics
import com.lornelix.core.model.metric.Metric
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The api parameter only feeds the default repository, so it goes unused when a repository is
 * passed in; the dispatcher can also be replaced through the constructor.
 */
class GetBridgeMetricsUseCase(
    api: BridgeMonitorApi = ApiClient.retrofit.create(BridgeMonitorApi::class.java),
    private val repository: BridgeMonitorRepository = BridgeMetricsRepositoryImpl(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /** Fetches metrics for the bridge overview chart. */
    suspend operator fun invoke(
        deviceId: String
    ): Result2<BridgeChartMetrics, Exception> = withContext(dispatcher) {
        try {
            // Conversion runs inside the try as well, so a point with too few elements, which
            // fails on point[0] or point[1], also ends up as Result2.Error.
            Result2.Success(repository.getMetrics(deviceId, targets).toChartMetrics())
        } catch (e: Exception) {
            // Only Exception subclasses are wrapped; a Throwable that is not an Exception still
            // propagates to the caller.
            Result2.Error(e)
        }
    }

    /**
     * Converts the repository response to chart metrics.
     */
    private fun List<BridgeMetricsData>.toChartMetrics(): BridgeChartMetrics {
        // Find data for each target
        val bgData = firstOrNull { it.target == BridgeMetricsTarget.BANDWIDTH_BACKGROUND }
        // If the response holds several entries for one target, only the first is used; a missing
        // target gives null here and an empty series below.
        val rtData = firstOrNull { it.target == BridgeMetricsTarget.BANDWIDTH_REALTIME }
        val stData = firstOrNull { it.target == BridgeMetricsTarget.BANDWIDTH }
        val diskData = firstOrNull { it.target == BridgeMetricsTarget.KILOBYTES_ON_DISK }
        val releasedData = firstOrNull { it.target == BridgeMetricsTarget.AVAILABLE_KILOBYTES_ON_DISK }
        val storedData = firstOrNull { it.target == BridgeMetricsTarget.BYTES_STORED }
        val freedData = firstOrNull { it.target == BridgeMetricsTarget.BYTES_FREED }

        // 1. Background recording
        val backgroundHistory = bgData?.dataPoints?.map { point ->
            Metric(
                timestamp = point[1].toString(),
                value = point[0].toDouble() * 2.1192762586805556E-9
            )
        } ?: emptyList()

        // 2. Realtime recording
        val realtimeHistory = rtData?.dataPoints?.map { point ->
            Metric(
                timestamp = point[1].toString(),
                value = point[0].toDouble() * 2.1192762586805556E-9
            )
        } ?: emptyList()

        // 3. Bandwidth
        val storageHistory = stData?.dataPoints?.map { point ->
            Metric(
                timestamp = point[1].toString(),
                value = point[0].toDouble() * 7.62939453125E-6
            )
        } ?: emptyList()

        // 4. Kilobytes on disk
        val diskUsageHistory = diskData?.dataPoints?.map { point ->
            Metric(
                timestamp = point[1].toString(),
                value = point[0].toDouble() * 9.5367431640625E-7
            )
        } ?: emptyList()

        // 5. Kilobytes on disk minus available kilobytes at the same index
        val diskFreeHistory = diskData?.dataPoints?.mapIndexed { index, point ->
            val storedBytes = point[0].toDouble()
            // When the available-kilobytes series is missing, freeBytes falls back to 0.0, so
            // 2,097,152 on disk gives 2.0 for that point.
            val freeBytes = releasedData?.dataPoints?.get(index)?.get(0)?.toDouble() ?: 0.0
            // The timestamp comes from the disk series; timestamps in the available series are
            // never read.
            Metric(
                timestamp = point[1].toString(),
                value = (storedBytes - freeBytes) * 9.5367431640625E-7
            )
        } ?: emptyList()

        // 6. Storage saved: stored minus freed at the same index
        val storageSavedHistory = storedData?.dataPoints?.mapIndexed { index, storedPoint ->
            val stored = storedPoint[0].toDouble()
            // A missing freed series counts as 0.0, so the saving equals the stored value.
            val freed = freedData?.dataPoints?.get(index)?.get(0)?.toDouble() ?: 0.0

            // No clamping is applied, so 1,048,576 stored and 2,097,152 freed gives -1.0 MB.
            val existingSavings = stored - freed

            // Converts bytes to MB, the chart's unit, so 1,048,576 stored minus 0 freed gives 1.0.
            val savingsMB = existingSavings * 9.5367431640625E-7

            Metric(
                timestamp = storedPoint[1].toString(),
                value = savingsMB
            )
        } ?: emptyList()

        // Local names differ from the fields: storageHistory, built from BANDWIDTH, fills
        // measuredBandwidth, and diskFreeHistory fills availableStorage.
        return BridgeChartMetrics(
            measuredBandwidth = storageHistory,
            bandwidthBackground = backgroundHistory,
            bandwidthRealtime = realtimeHistory,
            storageUsed = diskUsageHistory,
            availableStorage = diskFreeHistory,
            bridgeDeltaStorage = storageSavedHistory,
        )
    }

    companion object {
        /**
         * Every call requests these seven targets; because the conversion looks each one up by
         * target, the order of the response does not matter.
         */
        private val targets = listOf(
            BridgeMetricsTarget.KILOBYTES_ON_DISK,
            BridgeMetricsTarget.BYTES_FREED,
            BridgeMetricsTarget.BYTES_STORED,
            BridgeMetricsTarget.BANDWIDTH,
            BridgeMetricsTarget.BANDWIDTH_BACKGROUND,
            BridgeMetricsTarget.BANDWIDTH_REALTIME,
            BridgeMetricsTarget.AVAILABLE_KILOBYTES_ON_DISK
        )
    }
}
