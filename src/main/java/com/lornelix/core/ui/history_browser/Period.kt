package com.lornelix.core.ui.history_browser

import datetime.isAfterOrEqual
import datetime.isBeforeOrEqual
import org.joda.time.DateTime

data class Period(
    val start: DateTime,
    val end: DateTime,
) {
    /**
     * Treats periods as half-open [start, end). Adjacent periods such as 0-6 and 6-12 do not
     * overlap; the third clause catches a period that fully encloses this one.
     */
    fun overlaps(period: Period): Boolean {
        return (period.start.isAfterOrEqual(start) && period.start.isBefore(end)) ||
                (period.end.isBeforeOrEqual(end) && period.end.isAfter(start)) ||
                (period.start.isBeforeOrEqual(start) && period.end.isAfterOrEqual(end))
    }
}

/** The same period under the name the timeline and the fetchers use. */
typealias Period2 = Period
