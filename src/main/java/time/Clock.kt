// Stands in for the absent app object Clock (imported as time.Clock, datetime.Clock, timeutil.Clock …):
// the app's date-time helper over Joda-Time. Members: those the callers use.
package time

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

object Clock {
    /** API timestamps look like 20240131235959.123, in UTC. */
    private val apiFormatter = DateTimeFormat.forPattern("yyyyMMddHHmmss.SSS").withZoneUTC()

    /** The clock itself, for callers that take a Clock instance. */
    val current: Clock get() = this

    fun now(): DateTime = DateTime.now()

    /** The first instant of this moment's day, in its zone. */
    fun startOfDay(time: DateTime): DateTime = time.withTimeAtStartOfDay()

    /** The last millisecond of this moment's day, in its zone. */
    fun endOfDay(time: DateTime): DateTime = time.withTimeAtStartOfDay().plusDays(1).minusMillis(1)

    /** "HH:mm", e.g. 07:05. */
    fun format24(hours: Int, minutes: Int): String = String.format("%02d:%02d", hours, minutes)

    /** "hh:mm AM/PM", e.g. 07:05 PM. */
    fun format12(hours: Int, minutes: Int): String =
        String.format("%02d:%02d %s", (hours + 11) % 12 + 1, minutes, if (hours % 24 < 12) "AM" else "PM")

    /** Parses an API timestamp (yyyyMMddHHmmss.SSS, UTC); throws on other text. */
    fun parseDateTime(timestamp: String?): DateTime = apiFormatter.parseDateTime(timestamp)

    /** The zone with this id, or the device's zone when the id is null or unknown. */
    fun dateTimeZoneOf(zone: String?): DateTimeZone =
        zone?.let { runCatching { DateTimeZone.forID(it) }.getOrNull() } ?: DateTimeZone.getDefault()

    /** The zone with this id; throws IllegalArgumentException on an unknown id. */
    fun parseDateTimeZone(zone: String): DateTimeZone = DateTimeZone.forID(zone)

    /** Date and time with seconds; the legacy user carries no format preference. */
    fun getDateTimePattern(user: com.lornelix.core.model.user.User): String = "yyyy-MM-dd HH:mm:ss"

    /** ISO-8601, which DateTime.parse reads back. */
    fun format(time: org.joda.time.DateTime): String = time.toString()

    /** The AM/PM picker's index for a time: 0 before noon, 1 from noon. */
    fun hourOfDayToAmPm(time: DateTime): Int = if (time.hourOfDay < 12) 0 else 1

    /** The first instant of this moment's year, in its zone. */
    fun startOfYear(time: DateTime): DateTime = time.withDayOfYear(1).withTimeAtStartOfDay()

    fun minusDuration(time: DateTime, duration: kotlin.time.Duration): DateTime = time.minus(duration.inWholeMilliseconds)
}
