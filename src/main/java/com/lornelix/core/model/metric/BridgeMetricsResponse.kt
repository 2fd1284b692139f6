/*
 * As a data class with array fields, equality compares arrays by identity.
 */
package com.lornelix.core.model.metric

data class BridgeMetricsResponse(
    val coreMetrics: Array<CameraCoreMetrics>,
    val bandwidthMetrics: Array<BridgeBandwidthMetrics>,
)
