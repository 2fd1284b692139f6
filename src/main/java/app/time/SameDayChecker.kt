package app.time

import com.lornelix.core.data_manager.SessionManager
import org.joda.time.DateTime

/**
 * Use case that checks if two different date-times happened on the same day
 */
class SameDayChecker(
    private val sessionManager: SessionManager = SessionManager
) {
    operator fun invoke(
        dateTimeUTC1: DateTime,
        dateTimeUTC2: DateTime
    ): Boolean {
        // Both instants are moved into the user's zone first, so two UTC times either side of
        // midnight compare by local day.
        val tz = sessionManager.userDateTimeZone
        val dateTime1 = dateTimeUTC1.withZone(tz)
        val dateTime2 = dateTimeUTC2.withZone(tz)
        return dateTime1.year == dateTime2.year && dateTime1.dayOfYear == dateTime2.dayOfYear
    }
}
