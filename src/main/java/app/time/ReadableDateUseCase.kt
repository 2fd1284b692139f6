/*
 * Formats a UTC instant in the session user's time zone as readable text: a localized word for
 * today or yesterday, otherwise the locale's medium date, then, when time settings are given, a
 * comma and a time whose pattern the session manager picks from the millis and seconds flags.
 * Strings come through the getString callback.
 */
package app.time

import com.lornelix.core.R
import com.lornelix.core.data_manager.SessionManager
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Use case that returns a human-readable formatted date and/or time.
 * Makes "today" and "yesterday" explicit by using those specific words.
 */
class ReadableDateUseCase(
    private val sessionManager: SessionManager = SessionManager,
    private val locale: Locale = Locale.getDefault()
) {
    operator fun invoke(
        dateTimeUTC: DateTime,
        timeSettings: TimeSettings? = null,
        getString: (Int) -> String
    ): String {
        val dateTime = dateTimeUTC.withZone(sessionManager.userDateTimeZone)
        // Current time in the same zone as the converted value, so the day comparisons below
        // follow the user's calendar, not UTC.
        val today = DateTime(dateTime.zone)

        val sameYear = today.year == dateTime.year
        val isToday = sameYear && today.dayOfYear == dateTime.dayOfYear
        // Compares day-of-year only within one year, so on 1 January nothing counts as yesterday
        // and 31 December gets a plain date.
        val isYesterday = sameYear && today.dayOfYear - 1 == dateTime.dayOfYear
        val customPrefix = when {
            isToday -> getString(R.string.app_today)
            isYesterday -> getString(R.string.app_yesterday)
            else -> null
        }

        val sb = StringBuilder()
        customPrefix?.let(sb::append)
        if (customPrefix == null) {
            val simpleDate = DateTimeFormat.mediumDate().withLocale(locale)
            sb.append(dateTime.toString(simpleDate))
        }

        if (timeSettings != null) {
            sb.append(", ")
            val timePattern = sessionManager.getTimestampPattern(
                timeSettings.withMillis,
                timeSettings.withSeconds
            )
            sb.append(dateTime.toString(timePattern, locale))
        }

        return sb.toString()
    }

    data class TimeSettings(
        val withMillis: Boolean = false,
        val withSeconds: Boolean = false
    )
}
