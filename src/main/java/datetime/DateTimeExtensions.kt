/*
 * Adds a Kotlin Duration to a Joda DateTime, dropping sub-millisecond parts.
 */
package datetime

import org.joda.time.DateTime
import kotlin.time.Duration

object DateTimeExtensions {
    fun DateTime.plusDuration(duration: Duration): DateTime = plus(duration.inWholeMilliseconds)
}
