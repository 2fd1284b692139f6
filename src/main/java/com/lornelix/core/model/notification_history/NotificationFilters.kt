/*
 * Filter settings for the notification list that default to a descending sort over every
 * notification, read or unread.
 */
package com.lornelix.core.model.notification_history

import android.os.Parcelable
import com.lornelix.core.model.Sort
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationFilters(
    val sort: Sort = Sort.DESCENDING,
    val onlyUnread: Boolean = false,
) : Parcelable
