/*
 * Groups six timestamped metric series for a bridge chart: three for bandwidth and three for
 * storage.
 */
package com.lornelix.core.model.metric

data class BridgeChartMetrics(
    val bandwidthBackground: List<Metric>,
    val bandwidthRealtime: List<Metric>,
    val measuredBandwidth: List<Metric>,
    val availableStorage: List<Metric>,
    val storageUsed: List<Metric>,
    val bridgeDeltaStorage: List<Metric>
)
