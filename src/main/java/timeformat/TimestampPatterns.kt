// Stands in for the absent app helper timeformat.TimestampPatterns (also imported as
// util.TimestampPatternHelper): the Joda-Time pattern of the user's time display settings.
package timeformat

object TimestampPatterns {
    /** e.g. "hh:mm:ss.SSS a" (12-hour, seconds, milliseconds) or "HH:mm" (24-hour, no seconds). */
    fun pattern(is12Hours: Boolean, withMilliseconds: Boolean, withSeconds: Boolean): String {
        val time = StringBuilder(if (is12Hours) "hh:mm" else "HH:mm")
        if (withSeconds) time.append(":ss")
        if (withSeconds && withMilliseconds) time.append(".SSS")
        if (is12Hours) time.append(" a")
        return time.toString()
    }
}
