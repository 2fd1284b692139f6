package com.lornelix.core.ui.notification_history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.model.notification_history.Notification
import com.lornelix.core.use_case.api.notification_history.GetNotificationDetailsUseCase
import com.lornelix.core.util.Result2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The notification of the details screen: the one handed over by the list, else fetched by id
 * (a push notification opens the screen with the id only).
 */
class NotificationDetailsViewModel(
    private val getNotificationDetails: GetNotificationDetailsUseCase = GetNotificationDetailsUseCase(),
) : ViewModel() {

    enum class LoadingState { NONE, SHIMMER }

    sealed class Event {
        /** The notification could not be loaded; [name] says what the screen shows instead. */
        data class Details(val name: String) : Event()
    }

    val notifications = MutableStateFlow<Notification?>(null)
    val notification: StateFlow<Notification?> = notifications
    val loadingState = MutableStateFlow(LoadingState.SHIMMER)
    val loading: StateFlow<LoadingState> = loadingState
    val events = MutableSharedFlow<Event>(extraBufferCapacity = 1)

    /** Loads once per view model; a later call (a new view) keeps what is shown. */
    fun init(id: String, notification: Notification?) {
        if (notifications.value != null) return
        viewModelScope.launch { loadNotificationDetails(notification, this@NotificationDetailsViewModel, id) }
    }

    suspend fun fetchNotification(id: String) {
        loadingState.emit(LoadingState.SHIMMER)
        when (val result = getNotificationDetails(id)) {
            is Result2.Success -> notifications.emit(result.data)
            is Result2.Error -> events.emit(Event.Details(result.error.message ?: id))
        }
        loadingState.emit(LoadingState.NONE)
    }
}
