package com.lornelix.core.ui.history_browser.exports.video.use_case

import org.joda.time.DateTime
import kotlin.time.Duration

/**
 * Utility for shifting [DateTime] by whole seconds.
 *
 * This helper takes the whole seconds of a [Duration] and
 * adds them to the provided [DateTime] using [DateTime.plusSeconds].
 */
class TimeShifter {

    /**
     * @param timestamp The original point in time.
     * @param offset Signed offset to add (can be negative).
     * @return A new [DateTime] with seconds added.
     */
    fun shiftBySeconds(timestamp: DateTime, offset: Duration) =
        timestamp.plusSeconds(offset.inWholeSeconds.toInt())
}
