/*
 * Holds one page of notifications, with tokens for the next and previous pages.
 */
package com.lornelix.core.model.notification_history

data class NotificationsResponse(
    val nextPageToken: String?,
    val prevPageToken: String?,
    val totalSize: Int,
    val results: List<Notification>,
)
