/*
 * Model with a single non-null read flag for updating a notification.
 */
package com.lornelix.core.model.notification_history

data class UpdateNotificationRequest(
    val read: Boolean,
)
