package com.lornelix.core.model.metric

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * One sample; timestampInHours turns a 7200000 millisecond timestamp into 2.0.
 */
data class Metric(
    val timestamp: String,
    val value: Double
) {
    // Timestamp is in milliseconds; falls back to 0 when it isn't a number
    val timestampInHours: Double
        get() = timestamp.toLongOrNull()?.toDuration(DurationUnit.MILLISECONDS)?.toDouble(DurationUnit.HOURS) ?: 0.0
}
