/*
 * Describes one notification history entry: who acted, which alert and category, read state and
 * linked data, and is Parcelable so it can pass between Android components.
 */
package com.lornelix.core.model.notification_history

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Only read is a var, so a notification can be marked read in place.
 */
@Parcelize
data class Notification(
    val id: String,
    val timestamp: DateTime,
    val alertId: String?,
    val alertType: String,
    val actorId: String,
    val actorName: String,
    val actorType: String,
    val userId: String,
    val accountId: String,
    var read: Boolean,
    val category: NotificationCategory,
    val description: String,
    val data: NotificationData,
) : Parcelable {
    // Timestamp shifted to the device's default time zone
    fun getDateTime(): DateTime {
        return timestamp.withZone(DateTimeZone.getDefault())
    }
}
