package com.lornelix.core.model.users

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTimeZone
import time.Clock

/**
 * The zone is recomputed on each read and not stored when parcelled.
 */
@Parcelize
data class TimeZone(
    val timeZone: String? = null
) : Parcelable {
    // Falls back to the device's default zone when no time zone is set.
    val dateTimeZone: DateTimeZone
        get() = if(timeZone != null){
            // A non-null zone is parsed by Clock; the device default applies only when the id is
            // null.
            Clock.parseDateTimeZone(
                timeZone
            )
        }else{
            DateTimeZone.getDefault()
        }
}
