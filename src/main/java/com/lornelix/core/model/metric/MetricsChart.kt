/*
 * Bundles three metric series, bandwidth, storage and deltaStorage, for one chart.
 */
package com.lornelix.core.model.metric

data class MetricsChart(
    val bandwidth: List<Metric>,
    val storage: List<Metric>,
    val deltaStorage: List<Metric>
)
