package com.lornelix.core.ui.history_browser.exports.video.use_case

import org.joda.time.DateTime
import org.joda.time.Period

/**
 * Formats a video interval as an **HH:mm:ss** duration string.
 *
 * Given a start and end timestamp, it computes their difference as a [Period] and returns
 * a zero-padded `"HH:mm:ss"` string. If formatting fails, it returns `null`.
 */
class DurationFormatter {

    /**
     * Computes the duration between [startTimestamp] and [endTimestamp] and formats it as
     * `"HH:mm:ss"`.
     *
     * @param startTimestamp Interval start time.
     * @param endTimestamp Interval end time (should be after [startTimestamp]).
     * @return A zero-padded duration string (e.g. `"01:23:45"`), or `null` if formatting fails.
     */
    fun formatDuration(startTimestamp: DateTime, endTimestamp: DateTime): String? {
        return try {
            // Period splits the span into fields, so days and larger units are not folded into
            // hours; a 25-hour span prints "01:00:00".
            val duration = Period(startTimestamp, endTimestamp)
            "%02d:%02d:%02d".format(
                duration.hours,
                duration.minutes,
                duration.seconds
            )
        } catch (e: Exception) {
            // Period's construction is the only throwing step here, so null in practice means the
            // two timestamps could not be turned into a Period.
            null
        }
    }
}
