package com.lornelix.core.ui.history_browser.exports.video.use_case

import com.lornelix.core.data_manager.SessionManager
import org.joda.time.DateTime
import java.util.Locale

/**
 * Formats a [DateTime] into a string built from an optional date pattern and a time pattern.
 *
 * - The date pattern defaults to [DEFAULT_DATE_PATTERN] (`"yyyy-MM-dd"`), but callers may pass their own or `null`.
 * - The time pattern is the one provided by [SessionManager] when `addTimezone` is `true`, otherwise `"HH:mm"`.
 *
 * @property sessionManager Source of the time pattern.
 * @property locale The locale used when formatting. Defaults to [Locale.getDefault].
 */
class ExportDateFormatter(
    private val sessionManager: SessionManager = SessionManager,
    private val locale: Locale = Locale.getDefault()
) {

    /**
     * @param datePattern Pattern for the date; defaults to [DEFAULT_DATE_PATTERN]. Omitted when `null`.
     * @param dateTime The date-time to format.
     * @param addTimezone If `true`, uses the session manager's time pattern; otherwise `HH:mm`.
     * @param addSeconds If `true`, appends the time pattern; otherwise only the date pattern is used.
     * @return The formatted date-time text.
     */
    fun formatDateTime(
        datePattern: String? = DEFAULT_DATE_PATTERN,
        dateTime: DateTime,
        addTimezone: Boolean = false,
        addSeconds: Boolean = true

    ): String {

        // Despite its name, this is the whole time pattern; only the session manager's pattern may
        // add a zone.
        val timeZoneText = if (addTimezone) {
            sessionManager.getTimestampPattern(includeDate = false)
        } else {
            "HH:mm"
        }


        // With datePattern null and addSeconds false the pattern is empty.
        val finalPattern = StringBuilder()


        // The trailing space stays even when no time part follows, e.g. "2024-01-05 ".
        datePattern?.let {
            finalPattern.append(it)
            finalPattern.append(" ")
        }

        // The flag adds the whole time part, not just seconds; with the default "HH:mm" no seconds
        // appear at all.
        if (addSeconds) {
            finalPattern.append(timeZoneText)
        }



        // The locale affects text fields such as month or day names in the pattern.
        return dateTime.toString(finalPattern.toString(), locale)
    }

    companion object {
        const val DEFAULT_DATE_PATTERN = "yyyy-MM-dd"
    }

}
