/*
 * One core metrics row: a timestamp plus six numbers filled by array position.
 */
package com.lornelix.core.model.metric

data class CameraCoreMetrics(
    val timestamp: String,
    val averageKbOnDisk: Double,
    val averageDaysOnDisk: Double,
    val bytesStored: Double,
    val bytesShaped: Double,
    val bytesStreamed: Double,
    val bytesFreed: Double,
)
