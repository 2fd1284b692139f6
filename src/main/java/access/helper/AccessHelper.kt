/*
 * Converts between stored login schedules and the access-hours choices the access-period screen
 * works with. buildSchedule expands an AccessHours choice plus a start/end pair of working hours
 * into a seven-day LoginSchedule, and getAccessHours classifies a schedule back into one of those
 * choices by checking it against the same layouts. compactRange is the shared step that normalizes
 * the working-hours pair for both directions. The remaining helpers format times through
 * SimpleDateFormat, pick label resources from a weekday mask, and build per-day option strings.
 */
package access.helper

import com.lornelix.core.R
import com.lornelix.core.model.users.LoginSchedule
import com.lornelix.core.model.users.TimePeriod
import com.lornelix.core.ui.users.access_period.AccessPeriodViewModel
import java.text.SimpleDateFormat
import java.util.Locale

object AccessHelper {

    const val EMPTY_START: String = ""
    const val EMPTY_END: String = ""
    const val EMPTY_DAY: String = ""
    const val EMPTY_LABEL: String = ""
    const val NO_FLAGS: Int = 0


    /**
     * Counts the '1' characters of the mask, so "1111100" gives 5 and the Mon–Fri pair; a null
     * mask or any other count returns null.
     */
    fun getLabelResIds(weekDays: String?): Pair<Int, Int>? {
        val activeDays = weekDays?.count { it == '1' }
        return when (activeDays) {
            5 -> Pair(
                R.string._workdays_plural,
                R.string._mon_fri
            )

            6 -> Pair(
                R.string._workdays_plural,
                R.string._mon_sat
            )

            7 -> Pair(
                R.string._workdays_plural,
                R.string._mon_sun
            )

            else -> null
        }
    }


    fun convertTime(
        time: String,
        format: String = ""
    ): String? {
        // Returns null rather than throwing when the time cannot be parsed in the given pattern.
        return reformatDate(
            time,
            format,
            ""
        )
    }

    fun formatTime(time: String, is24HourFormat: Boolean): String? {
        return if (is24HourFormat) {
            reformatDate(
                time,
                "",
                ""
            )
        } else {
            reformatDate(
                time,
                "",
                ""
            )
        }
    }

    fun compactRange(
        workingHours: Array<String>?
    ): Pair<String, String> {
        // A null or empty array yields the placeholder pair; otherwise at least two entries are
        // required, because index 1 is read below.
        if (workingHours.isNullOrEmpty()) {
            return Pair(EMPTY_START, EMPTY_END)
        }

        // Left-pads with zeros so short values such as "930" become "0930" and the hour/minute
        // split below stays aligned.
        fun normalize(h: String): String {
            return h.padStart(4, '0')
        }

        val startTime = normalize(workingHours[0])
        val endTime = normalize(workingHours[1])

        // Splits the padded value into its first two characters (hour) and next two (minute), e.g.
        // "0930" gives "09" and "30"; characters past the fourth are dropped.
        val start = startTime.substring(0, 2) + "" + startTime.substring(2, 4)
        val end = endTime.substring(0, 2) + "" + endTime.substring(2, 4)
        return Pair(start, end)
    }

    fun buildSchedule(
        accessHours: AccessPeriodViewModel.AccessHours,
        workingHours: Array<String>
    ): LoginSchedule? {
        fun singlePeriod(start: String, end: String): List<TimePeriod> {
            return listOf(TimePeriod(start, end))
        }

        // Computed for every choice but only used by the work-hours layouts.
        val (start, end) = compactRange(workingHours)
        return when (accessHours) {
            AccessPeriodViewModel.AccessHours.HOURS_24 -> {
                LoginSchedule(
                    monday = singlePeriod("", ""),
                    tuesday = singlePeriod("", ""),
                    wednesday = singlePeriod("", ""),
                    thursday = singlePeriod("", ""),
                    friday = singlePeriod("", ""),
                    saturday = singlePeriod("", ""),
                    sunday = singlePeriod("", "")
                )
            }

            AccessPeriodViewModel.AccessHours.WORK_HOURS -> {
                LoginSchedule(
                    monday = singlePeriod(start, end),
                    tuesday = singlePeriod(start, end),
                    wednesday = singlePeriod(start, end),
                    thursday = singlePeriod(start, end),
                    friday = singlePeriod(start, end),
                    saturday = emptyList(),
                    sunday = emptyList()
                )
            }

            // Swaps start and end on weekdays, so each weekday period runs from the end of working
            // hours to their start.
            AccessPeriodViewModel.AccessHours.NON_WORK_HOURS -> {
                LoginSchedule(
                    monday = singlePeriod(end, start),
                    tuesday = singlePeriod(end, start),
                    wednesday = singlePeriod(end, start),
                    thursday = singlePeriod(end, start),
                    friday = singlePeriod(end, start),
                    saturday = singlePeriod("", ""),
                    sunday = singlePeriod("", "")
                )
            }

            else -> null
        }
    }

    private fun reformatDate(
        date: String,
        inputFormat: String,
        outputFormat: String
    ): String? {
        // Catches every exception, so both an invalid pattern and unparsable input give null;
        // formatters are created per call.
        return try {
            val timeFormatter = SimpleDateFormat(inputFormat, Locale.getDefault())
            val dateFormatter = SimpleDateFormat(outputFormat, Locale.getDefault())
            val dateObj = timeFormatter.parse(date)
            dateObj?.let { dateFormatter.format(it) }
        } catch (e: Exception) {
            null
        }
    }

    fun buildDayOptions(
        selectedHoursType: String?,
        workingHours: Array<String>?,
        weekDays: String?,
        customHours: String
    ): Array<String> {
        val start = workingHours?.getOrNull(0) ?: EMPTY_START
        val end = workingHours?.getOrNull(1) ?: EMPTY_END
        // A null mask defaults to six active days.
        val activeDays = weekDays?.count { it == '1' } ?: 6
        return when (selectedHoursType) {
            "" -> {
                return Array(activeDays) { index ->
                    index.toString() + EMPTY_DAY + start + EMPTY_DAY + end
                }
            }

            "" -> {
                Array(7) { index -> index.toString() + EMPTY_DAY + customHours }
            }

            "" -> {
                // activeDays above seven makes this size negative and throws; padded entries
                // restart their index at 0 rather than continuing after the active ones.
                val padded = Array(7 - activeDays) { it.toString() + "" }
                val active = Array(activeDays) { index ->
                    index.toString() + EMPTY_DAY + end + EMPTY_DAY + start
                }
                // Active days come first, then the padded ones, for seven entries in total.
                active + padded
            }

            else -> Array(7) { index -> index.toString() + "" }
        }
    }

    /**
     * Returns `true` when [periods] is non-null and every period in it spans exactly
     * [expectedStart] to [expectedEnd]; an empty list matches, a null list does not.
     */
    private fun allPeriodsMatch(
        periods: List<TimePeriod>?,
        expectedStart: String,
        expectedEnd: String
    ): Boolean {
        return periods != null && periods.all {
            it.start == expectedStart && it.end == expectedEnd
        }
    }

    /**
     * Checks whether at least one day of the [LoginSchedule] has periods.
     *
     * @return `true` if any day holds a non-empty list, `false` if all days are null or empty.
     */
    fun isScheduleEmpty(schedule: LoginSchedule): Boolean {
        val fields = listOf(
            schedule.monday,
            schedule.tuesday,
            schedule.wednesday,
            schedule.thursday,
            schedule.friday,
            schedule.saturday,
            schedule.sunday
        )
        return fields.any { it != null && it.isNotEmpty() }
    }


    /**
     * Returns null for a null schedule, a schedule whose days are all null or empty, or missing
     * working hours; any other schedule gets a choice.
     */
    fun getAccessHours(
        schedule: LoginSchedule?,
        workingHours: Array<String>?,
    ): AccessPeriodViewModel.AccessHours? {
        if (schedule == null || !isScheduleEmpty(schedule)) return null
        if (workingHours.isNullOrEmpty()) return null
        // Order is Monday to Sunday, so subList(0, 5) is the weekdays and subList(5, 7) the
        // weekend.
        val periods = listOf(
            schedule.monday,
            schedule.tuesday,
            schedule.wednesday,
            schedule.thursday,
            schedule.friday,
            schedule.saturday,
            schedule.sunday
        )

        val (firstDay, lastDay) = compactRange(workingHours)

        // Every day must be non-null; an empty day still matches, because allPeriodsMatch accepts
        // empty lists.
        val isTwentyFourPeriods = periods.all { item ->
            allPeriodsMatch(item, EMPTY_START, EMPTY_END)
        }

        val hasTimeForWorkDays = periods.subList(0, 5).all { item ->
            allPeriodsMatch(item, firstDay, lastDay)
        }
        // Null and empty weekend days both count as having no slots, mirroring the emptyList()
        // weekends buildSchedule writes for WORK_HOURS.
        val hasEmptyWeekendSlots = periods.subList(5, 7).none { it?.isNotEmpty() == true }
        val isWorkHoursPeriods = hasTimeForWorkDays && hasEmptyWeekendSlots

        val hasInvertedTimeForWorkDays = periods.subList(0, 5).all { item ->
            allPeriodsMatch(item, lastDay, firstDay)
        }
        val hasEmptyTimeForWeekendSlots = periods.subList(5, 7).all { item ->
            allPeriodsMatch(item, EMPTY_START, EMPTY_END)
        }
        val isNonWorkHoursPeriods = hasInvertedTimeForWorkDays && hasEmptyTimeForWeekendSlots

        val isCustomHoursPeriods = !isTwentyFourPeriods && !isWorkHoursPeriods && !isNonWorkHoursPeriods &&
            periods.any { !it.isNullOrEmpty() }

        // Checks run in this order, so a schedule matching more than one layout gets the first;
        // anything unmatched falls to CUSTOM_HOURS.
        return when {
            isTwentyFourPeriods -> AccessPeriodViewModel.AccessHours.HOURS_24
            isWorkHoursPeriods -> AccessPeriodViewModel.AccessHours.WORK_HOURS
            isNonWorkHoursPeriods -> AccessPeriodViewModel.AccessHours.NON_WORK_HOURS
            isCustomHoursPeriods -> AccessPeriodViewModel.AccessHours.CUSTOM_HOURS
            else -> AccessPeriodViewModel.AccessHours.CUSTOM_HOURS
        }
    }
}
