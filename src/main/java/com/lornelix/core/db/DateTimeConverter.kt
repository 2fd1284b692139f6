/*
 * Converts Joda DateTime values to text and back for Room, passing null through unchanged.
 */
package com.lornelix.core.db

import androidx.room.TypeConverter
import time.Clock
import org.joda.time.DateTime

class DateTimeConverter {
    @TypeConverter
    fun dateTimeToString(time: DateTime?): String? {
        return time?.let { Clock.format(it) }
    }

    @TypeConverter
    fun stringToDateTime(timeString: String?): DateTime? {
        // A round trip works only if DateTime.parse accepts what Clock.format writes.
        return timeString?.let { DateTime.parse(it) }
    }
}
