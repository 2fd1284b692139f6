/*
 * Loads the user's notification settings through the repository on the injected dispatcher. The
 * result is returned as Result2.Success, and any Exception from the call becomes Result2.Error, so
 * callers branch on the result instead of catching.
 */
package com.lornelix.core.use_case.api.users.notification

import com.lornelix.core.api.users.UsersApi
import com.lornelix.core.api.users.UsersRepository
import com.lornelix.core.api.users.UsersRepositoryV3
import com.lornelix.core.model.users.UserNotificationSettings
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Defaults build the repository from the shared Retrofit client, and api is read only by that
 * default.
 */
class GetUserNotificationSettingsUseCase(
    api: UsersApi = ApiClient.retrofit.create(UsersApi::class.java),
    private val repository: UsersRepository = UsersRepositoryV3(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun fetchSettings(): Result2<UserNotificationSettings, Exception> =
        withContext(dispatcher) {
        try {
            Result2.Success(repository.getUserNotificationSettings())
        } catch (e: Exception) {
            Result2.Error(e)
        }
    }
}
