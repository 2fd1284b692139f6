package time

import com.lornelix.core.model.user.User

/**
 * Date and time helpers shared by the screens.
 */
object Clock {
    /** Date and time with seconds; the legacy user carries no format preference. */
    fun getDateTimePattern(user: User): String = "yyyy-MM-dd HH:mm:ss"
}
