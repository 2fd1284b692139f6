package com.lornelix.core.coordinator.metrics

import com.lornelix.core.model.metric.CameraMetricsResponse
import io.reactivex.Single

/** Where the legacy settings screens get a device's metrics. */
interface MetricsDataCoordinator {
    fun getCameraMetrics(cameraId: String): Single<CameraMetricsResponse>
}
