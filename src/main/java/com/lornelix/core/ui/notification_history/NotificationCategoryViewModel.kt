/*
 * Supplies the paged notification list and read-status updates for a notification category screen,
 * through a repository backed by the API client. The paging flow is created on the first request
 * and cached in the view model scope, so new collectors reuse pages already loaded. Status updates
 * run as fire-and-forget coroutines on the IO dispatcher.
 */
package com.lornelix.core.ui.notification_history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lornelix.core.api.notification_history.NotificationApi
import com.lornelix.core.api.notification_history.NotificationRepositoryImpl
import com.lornelix.core.api.notification_history.NotificationsRepository
import com.lornelix.core.model.notification_history.Notification
import com.lornelix.core.model.notification_history.NotificationCategory
import com.lornelix.core.model.notification_history.NotificationFilters
import com.lornelix.core.network.v3.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal class NotificationCategoryViewModel(
    api: NotificationApi = ApiClient.retrofit.create(NotificationApi::class.java),
    val repository: NotificationsRepository = NotificationRepositoryImpl(api),
) : ViewModel() {

    private var cachedNotifications: Flow<PagingData<Notification>>? = null

    // The paging flow is built once and cached in the view model scope; later calls reuse it.
    fun loadNotifications(
        category: NotificationCategory?,
        filters: NotificationFilters,
    ): Flow<PagingData<Notification>> {

        // Only the first call's category and filters take effect; later calls with other arguments
        // still get the first flow.
        if (cachedNotifications == null) {
            cachedNotifications = repository.getNotificationsPaging(category, filters, PAGE_SIZE)
                .cachedIn(viewModelScope)
        }
        return cachedNotifications!!
    }

    fun updateNotificationStatus(
        id: String,
        isRead: Boolean,
    ) = viewModelScope.launch(Dispatchers.IO) {
        // Failures are only printed, so callers never see them, and the returned Job completes
        // normally.
        try {
            repository.markNotificationRead(id, isRead)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private companion object {
        /** The repository's default page size. */
        const val PAGE_SIZE = 100
    }
}
