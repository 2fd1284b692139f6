/*
 * One timestamped bandwidth reading, taken from a JSON row's first two elements.
 */
package com.lornelix.core.model.metric

data class BridgeBandwidthMetrics(
    val timestamp: String,
    val bandwidth: Double,
)
