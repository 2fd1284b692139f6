/*
 * Keeps the notification filter state for the history screen and sends a request to mark all
 * notifications as read through the repository.
 */
package com.lornelix.core.ui.notification_history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.api.notification_history.NotificationApi
import com.lornelix.core.api.notification_history.NotificationRepositoryImpl
import com.lornelix.core.model.notification_history.NotificationFilters
import com.lornelix.core.network.v3.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The default arguments build the Retrofit API and the repository, so the class can be created
 * with no arguments.
 */
class NotificationHistoryViewModel(
    api: NotificationApi = ApiClient.retrofit.create(NotificationApi::class.java),
    val repository: NotificationRepositoryImpl = NotificationRepositoryImpl(api)
) : ViewModel() {

    var filters: NotificationFilters = NotificationFilters()

    /**
     * Runs on the IO dispatcher and returns the launched Job. Failures are only printed and are
     * never passed on to the caller.
     */
    fun markAll(all: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        runCatching {
            repository.markAllNotificationsRead(all)
        }.onFailure {
            it.printStackTrace()
        }
    }
}
