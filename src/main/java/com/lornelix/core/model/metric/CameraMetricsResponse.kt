/*
 * Wraps only the core series; array equality is by identity.
 */
package com.lornelix.core.model.metric

data class CameraMetricsResponse(
    val coreMetrics: Array<CameraCoreMetrics>,
)
