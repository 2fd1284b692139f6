/*
 * Builds retention periods in days paired with localized labels: day arrays can be prefixed with
 * zero, and each value is mapped through formatDays into a Retention.
 */
package com.lornelix.core.util

import com.lornelix.core.R
import android.content.Context
import java.util.Locale

public object RetentionDaysProvider {

    public data class Retention(val value: Int, val text: String)

    public val longRetentionDays: Array<Int> = arrayOf(2, 3, 7, 14, 30, 60, 90, 180, 365, 2 * 365, 3 * 365, 5 * 365)
    public val shortRetentionDays: Array<Int> = arrayOf(0, 1, 2, 3, 5, 7, 14, 4 * 5, 7 * 4, 30, 31, 45, 60, 90, 180)
    public val fullRetentionDays: Array<Int> = arrayOf(0, 1, 2, 3, 5, 7, 14, 4 * 5, 7 * 4, 30, 31, 45, 60, 90, 180, 365)

    /**
     * Copies the list and inserts 0 at the front only when prependZero is set and the first value
     * is not already 0, so an empty list becomes [0].
     */
    public fun buildDayArray(days: List<Int>, prependZero: Boolean): Array<Int> {
        return days.toMutableList().apply {
            if (prependZero)
                if (firstOrNull() != 0)
                    add(0, 0)
        }.toTypedArray()
    }

    /**
     * Formats a retention period given in days; periods of a year or more are shown in whole years.
     * [prependZero] adds the " (M10)" suffix to the zero and one day values.
     */
    public fun formatDays(days: Int?, context: Context?, prependZero: Boolean = true): String {
        return when {
            days == 0 -> {
                "${context?.getString(R.string.no_limit)}${if (prependZero) " (M10)" else ""}"
            }
            days == 1 -> {
                "1 ${context?.getString(R.string.day)?.lowercase(Locale.ROOT)}${if (prependZero) " (M10)" else ""}"
            }
            // Null, and any value whose division by 365 is 0, such as 45, prints as a raw day
            // count.
            days == null || days.div(365) == 0 -> {
                "$days ${context?.getString(R.string.days)?.lowercase(Locale.ROOT)}"
            }
            // Integer division truncates, so 400 shows as 1 year and 1000 as 2 years.
            days?.div(365) == 1 -> {
                "${days.div(365)} ${context?.getString(R.string.year)?.lowercase(Locale.ROOT)}"
            }
            else -> {
                "${days?.div(365)} ${context?.getString(R.string.years)?.lowercase(Locale.ROOT)}"
            }
        }
    }

    public fun getRetentionOptions(context: Context?): List<Retention> {
        // None of the long values is 0 or 1, so the default prependZero suffix never appears here.
        return longRetentionDays.map { Retention(it, formatDays(it, context)) }
    }

    public fun buildRetentions(data: Array<Int>, context: Context?, prependZero: Boolean): List<Retention> {
        return data.map { Retention(it, formatDays(it, context, prependZero)) }
    }
}
