package com.lornelix.core.model.device.camera

/**
 * Camera metrics (data points) for specific target.
 */
data class CameraMetricsData(
    val target: CameraMetricsTarget,
    val dataPoints: List<List<Number>>
)
