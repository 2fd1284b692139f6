/*
 * Fetches one notification by id from the notifications repository on the given dispatcher and
 * returns a success-or-error result instead of throwing. The repository defaults to one built over
 * a Retrofit-created API, and both can be replaced through the constructor.
 */
package com.lornelix.core.use_case.api.notification_history

import com.lornelix.core.api.notification_history.NotificationApi
import com.lornelix.core.api.notification_history.NotificationRepositoryImpl
import com.lornelix.core.api.notification_history.NotificationsRepository
import com.lornelix.core.model.notification_history.Notification
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result2 as Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetNotificationDetailsUseCase(
    api: NotificationApi = ApiClient.retrofit.create(NotificationApi::class.java),
    private val repository: NotificationsRepository = NotificationRepositoryImpl(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    suspend operator fun invoke(notificationId: String): Result<Notification, Throwable> =
        withContext(dispatcher) {
            try {
                val result =
                    repository.getNotification(notificationId)
                // A null from the repository makes the non-null assertion throw, and the catch
                // below turns that into an error result.
                Result.Success(
                    result!!
                )
            } catch (e: Throwable) {
                Result.Error(e)
            }
        }
}
