/*
 * Passes metric requests straight through to VMSMetricsAPIClient, adding no caching, mapping or
 * threading of its own.
 */
package com.lornelix.core.coordinator.metrics

import com.lornelix.core.model.metric.CameraMetricsResponse
import com.lornelix.core.network_manager.metrics.VMSMetricsAPIClient
import io.reactivex.Single

/** MetricsDataCoordinator on the service's legacy metric API. */
class VMSMetricsDataCoordinator(private val apiClient: VMSMetricsAPIClient) : MetricsDataCoordinator {
    /**
     * The client's Single is returned as is, so its errors reach the caller unchanged.
     */
    override fun getCameraMetrics(cameraId: String): Single<CameraMetricsResponse> = apiClient.getCameraMetrics(cameraId)
}
