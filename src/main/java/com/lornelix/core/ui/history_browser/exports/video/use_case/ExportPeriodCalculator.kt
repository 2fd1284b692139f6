package com.lornelix.core.ui.history_browser.exports.video.use_case

import com.lornelix.core.model.exports.ExportDetails
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import kotlin.time.Duration

/**
 * Calculates a concrete export [ExportDetails.Period] given a maximum [duration].
 *
 * If the requested start..end is longer than [duration],
 * [clampToDuration] trims the window to that limit:
 * - If `keepStart` is `true`, the window keeps its start and adjusts only the end.
 * - If `false`, the window keeps its end and adjusts only the start.
 *
 * @property duration The maximum allowed export length.
 */
class ExportPeriodCalculator(private val duration: Duration) {

    /**
     * Clamps the requested start..end window to [duration].
     *
     * Behavior:
     * - If `(start + duration) < end`:
     *   - If [keepStart] is `true`, returns `start .. start + duration`.
     *   - Otherwise, returns `end - duration .. end`.
     * - Otherwise, returns the requested window unchanged.
     *
     * Note: All computed timestamps are normalized to **UTC**.
     *
     * @param startTimestamp Requested start time (absolute `DateTime`).
     * @param endTimestamp Requested end time (absolute `DateTime`).
     * @param keepStart If `true`, preserve the start; otherwise preserve the end.
     * @return An [ExportDetails.Period] (UTC) that fits within [duration].
     */
    fun clampToDuration(
        startTimestamp: DateTime,
        endTimestamp: DateTime,
        keepStart: Boolean
    ): ExportDetails.Period {
        // Millisecond precision: any sub-millisecond part of duration is dropped.
        val maxMillis = duration.inWholeMilliseconds
        // Ensure all times are UTC.
        val start = startTimestamp.withZone(DateTimeZone.UTC)
        // Both inputs are converted to UTC first so the returned Period is in UTC whatever zones
        // were passed.
        val end = endTimestamp.withZone(DateTimeZone.UTC)

        // A window exactly equal to duration is not trimmed, because isBefore is strict.
        val (newFrom, newTo) = when {
            // Example with a 1-hour limit, 10:00..12:00 and keepStart true gives 10:00..11:00.
            start.plus(maxMillis).isBefore(end) && keepStart -> {
                start to start.plus(maxMillis)
            }

            // Same case with keepStart false keeps the end: 10:00..12:00 gives 11:00..12:00.
            start.plus(maxMillis).isBefore(end) -> {
                end.minus(maxMillis) to end
            }

            else -> {
                // An end before start also lands here and is returned unchanged.
                start to end
            }
        }
        return ExportDetails.Period(startTimestamp = newFrom.withZone(DateTimeZone.UTC), endTimestamp = newTo.withZone(DateTimeZone.UTC))
    }
}
