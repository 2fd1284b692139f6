/*
 * Feeds the details view model a notification: emitted directly when already loaded, otherwise
 * fetched by id.
 */
package com.lornelix.core.ui.notification_history

import com.lornelix.core.model.notification_history.Notification

internal suspend fun loadNotificationDetails(
    notification: Notification?,
    notificationDetailsViewModel: NotificationDetailsViewModel,
    id: String,
) {
    if (notification == null) {
        notificationDetailsViewModel.fetchNotification(id)
    } else {
        notificationDetailsViewModel.notifications.emit(notification)
        // Loading is marked NONE because no fetch runs on this path.
        notificationDetailsViewModel.loadingState.emit(NotificationDetailsViewModel.LoadingState.NONE)
    }
}
