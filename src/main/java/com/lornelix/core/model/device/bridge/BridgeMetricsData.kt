package com.lornelix.core.model.device.bridge

/**
 * Data points of a bridge metric for the given target.
 */
data class BridgeMetricsData(
    val target: BridgeMetricsTarget,
    val dataPoints: List<List<Number>>
)
