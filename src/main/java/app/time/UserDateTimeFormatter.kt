package app.time

import com.lornelix.core.data_manager.SessionManager
import java.util.Locale
import org.joda.time.DateTime

/**
 * Utility for formatting DateTime objects according to user preferences
 */
class UserDateTimeFormatter(
    private val sessionManager: SessionManager = SessionManager,
    private val locale: Locale = Locale.getDefault()
) {
    /**
     * Format a DateTime according to the user's settings
     */
    fun formatDateTime(dateTime: DateTime, withMillis: Boolean): String {
        // The pattern comes from the user's session settings, while the locale only affects
        // localized text such as month names.
        val pattern = sessionManager.getTimestampPattern(withMillis)
        return dateTime.toString(pattern, locale)
    }
}
