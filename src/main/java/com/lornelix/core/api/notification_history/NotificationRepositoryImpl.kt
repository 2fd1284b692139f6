/*
 * Backs the notifications repository with NotificationApi and returns single notifications, raw
 * update responses and paged lists. A paged list comes from a Pager whose factory builds a
 * NotificationPagingSource. That source calls back into getNotifications here for every page.
 */
package com.lornelix.core.api.notification_history

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.lornelix.core.model.notification_history.Notification
import com.lornelix.core.model.notification_history.NotificationCategory
import com.lornelix.core.model.notification_history.NotificationFilters
import com.lornelix.core.model.notification_history.NotificationsResponse
import com.lornelix.core.model.notification_history.UpdateNotificationRequest
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import retrofit2.Response

class NotificationRepositoryImpl(
    private val api: NotificationApi,
) : NotificationsRepository {

    override suspend fun getNotification(id: String): Notification = api.getNotification(id) as Notification

    /**
     * Each invalidation makes the factory build a fresh source with the same category, filters and
     * page size. The PagingConfig size matches the size the source requests.
     */
    override fun getNotificationsPaging(
        category: NotificationCategory?,
        filters: NotificationFilters,
        pageSize: Int,
    ): Flow<PagingData<Notification>> = Pager(
        config = PagingConfig(pageSize),
        pagingSourceFactory = {
            NotificationPagingSource(this, category, filters, pageSize)
        },
    ).flow

    /**
     * The Boolean is passed as read; true marks read, false marks unread.
     */
    override suspend fun markNotificationRead(id: String, read: Boolean): Response<ResponseBody>? = api.updateNotification(id, UpdateNotificationRequest(read = read))

    /**
     * Applies one read flag to every notification in a single bulk request instead of one request
     * per id.
     */
    override suspend fun markAllNotificationsRead(read: Boolean): Response<ResponseBody>? = api.bulkUpdateNotifications(UpdateNotificationRequest(read = read))

    /**
     * The first seven API arguments are always null. The unread filter sends false in its slot
     * when onlyUnread is set and null otherwise.
     */
    override suspend fun getNotifications(
        category: NotificationCategory?,
        filters: NotificationFilters,
        userId: String?,
        pageSize: Int,
        pageToken: String?,
    ): NotificationsResponse = api.getNotifications(
        null, null, null, null, null, null, null,
        category?.value,
        userId,
        filters.sort.value,
        if (filters.onlyUnread) false else null,
        pageSize,
        pageToken,
    ) as NotificationsResponse
}
