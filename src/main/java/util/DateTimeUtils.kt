package util

import com.lornelix.core.data_manager.SessionManager
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/** Time-zone helpers of the video search screens. */
object DateTimeUtils {
    /** The moment in the signed-in user's time zone. */
    fun toUserZone(dateTime: DateTime): DateTime = dateTime.withZone(SessionManager.userDateTimeZone)

    /** The zone of an IANA id, or the device's zone when the id is unknown. */
    fun getDateTimeZone(id: String): DateTimeZone = runCatching { DateTimeZone.forID(id) }.getOrDefault(DateTimeZone.getDefault())
}
