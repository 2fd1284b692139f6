package com.lornelix.core.ui.history_browser.exports.video.use_case

import com.lornelix.core.model.exports.ExportDetails
import com.lornelix.core.model.history_browser.VideoInterval
import org.joda.time.DateTime
import kotlin.time.Duration

/**
 * Utility for shifting single [DateTime] values or a [VideoInterval] by a signed offset.
 */
class IntervalShifter {

    /**
     * Returns a copy of [time] shifted by the **whole seconds** of [offset].
     *
     * @param time The time to shift.
     * @param offset Signed offset (can be negative).
     * @return A new [DateTime] with seconds added.
     */
    fun shiftBySeconds(time: DateTime, offset: Duration) =
        time.plusSeconds(offset.inWholeSeconds.toInt())

    /**
     * Returns an [ExportDetails.Period] where both [VideoInterval.start] and [VideoInterval.end] are
     * shifted by the same signed offset.
     *
     * @param videoInterval The input interval.
     * @param offset Signed offset to add to both endpoints (can be negative).
     * @return An [ExportDetails.Period] representing the shifted interval.
     */
    fun shiftInterval(
        videoInterval: VideoInterval,
        offset: Duration
    ) = ExportDetails.Period(
        startTimestamp = shiftBySeconds(videoInterval.start, offset),
        endTimestamp = shiftBySeconds(videoInterval.end, offset)
    )
}
