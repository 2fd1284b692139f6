/*
 * Opens the screen for a notification by its category.
 */
@file:JvmName("NotificationKt")

package com.lornelix.core.model.notification_history

import destinations.Destination
import navigation.Navigator

/**
 * Both categories open the device event screen, with actorId as the device and the timestamp's
 * string form as the event time.
 */
fun Notification.navigateByCategory() {
    // A new NotificationCategory value needs its own branch here, because a when over an enum
    // subject must be exhaustive.
    when (category) {
        NotificationCategory.HEALTH -> {
            Navigator.navigate(
                Destination.DeviceEvent(
                    deviceId = actorId,
                    eventTimestamp = timestamp.toString(),
                ),
            )
        }
        NotificationCategory.VIDEO -> {
            Navigator.navigate(
                Destination.DeviceEvent(
                    deviceId = actorId,
                    eventTimestamp = timestamp.toString(),
                ),
            )
        }
    }
}
