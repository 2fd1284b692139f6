/*
 * Sends changed notification settings through the repository on the injected dispatcher. A call
 * that returns normally is reported as Result3.Success, and anything thrown becomes
 * Result3.Failure holding it, matching the shape verifyCode uses.
 */
package com.lornelix.core.use_case.api.users.notification

import com.lornelix.core.api.users.UsersApi
import com.lornelix.core.api.users.UsersRepository
import com.lornelix.core.api.users.UsersRepositoryV3
import com.lornelix.core.model.users.UserNotificationSettings
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateUserNotificationSettingsUseCase(
    api: UsersApi = ApiClient.retrofit.create(UsersApi::class.java),
    private val repository: UsersRepository = UsersRepositoryV3(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * withContext switches to the dispatcher (Dispatchers.IO by default) for the call and returns
     * the result to the caller's context afterwards.
     */
    suspend fun updateSettings(settings: UserNotificationSettings): Result3<Throwable> =
        withContext(dispatcher) {
        try {
            // The repository's return value is discarded, and no response status is checked here
            // as it is in verifyCode, so Success means only that this call did not throw.
            repository.updateUserNotificationSettings(settings)
            Result3.Success
        } catch (t: Throwable) {
            Result3.Failure(t)
        }
    }
}
