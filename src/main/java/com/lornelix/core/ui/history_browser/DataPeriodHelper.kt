/*
 * Splits epoch time into fixed UTC periods of twelve PeriodDuration.M30 slots. It converts between
 * timestamps, period indexes and Period values.
 */
package com.lornelix.core.ui.history_browser

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

internal object DataPeriodHelper {
    const val SLOTS_PER_PERIOD = 12

    private val PERIOD_MILLIS: Long = PeriodDuration.M30.duration.inWholeMilliseconds * SLOTS_PER_PERIOD

    /**
     * Integer division by PERIOD_MILLIS (P): a start at 2.5P gives index 2.
     */
    fun indexOfPeriod(period: Period): Int {
        return (period.start.millis / PERIOD_MILLIS).toInt()
    }

    private fun indexOfTime(time: DateTime): Int {
        return (time.millis / PERIOD_MILLIS).toInt()
    }

    private fun floorToPeriodStart(time: DateTime): DateTime {
        val index = indexOfTime(time)
        return DateTime(index * PERIOD_MILLIS, DateTimeZone.UTC)
    }

    fun periodOf(timestamp: DateTime): Period {
        val start = floorToPeriodStart(timestamp)
        val end = start.plus(PERIOD_MILLIS)

        return Period(start, end)
    }

    private fun periodAt(index: Int): Period {
        val start = DateTime(index * PERIOD_MILLIS, DateTimeZone.UTC)
        val end = DateTime(index * PERIOD_MILLIS + PERIOD_MILLIS, DateTimeZone.UTC)

        return Period(start, end)
    }

    fun getSurroundingPeriods(period: Period): List<Period> {
        val first = indexOfPeriod(period)
        // End minus 1 ms keeps a range ending exactly on a boundary out of the next period; for
        // [2P, 3P) first and last are both 2.
        val last = indexOfTime(period.end.minus(1))

        // The set drops duplicates and keeps insertion order: [2P, 3P) yields periods 1, 2, 3, and
        // [2P, 4P) yields 1, 2, 3, 4.
        return setOf(
            first - 1,
            first,
            last,
            last + 1
        ).map { periodAt(it) }
    }

    fun getBoundaryPeriods(period: Period): List<Period> {
        val first = indexOfPeriod(period)
        val last = indexOfTime(period.end.minus(1))

        // Gives a single period when the range stays inside one period.
        return setOf(
            first,
            last
        ).map { periodAt(it) }
    }
}
