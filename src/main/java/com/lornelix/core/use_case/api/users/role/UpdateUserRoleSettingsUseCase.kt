package com.lornelix.core.use_case.api.users.role

import com.lornelix.core.api.users.UsersRepositoryV3
import com.lornelix.core.api.users.UsersApi
import com.lornelix.core.api.users.UsersRepository
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case to update the role settings of a given [userId].
 *
 * @param api The API client to use for the use case.
 * @param repository The repository to use for the use case.
 */
class UpdateUserRoleSettingsUseCase(
    api: UsersApi = ApiClient.retrofit.create(UsersApi::class.java),
    private val repository: UsersRepository = UsersRepositoryV3(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Update the role settings of a given [userId].
     *
     * @param userId The userId whose role settings to update.
     * @param enabled The new value of the setting.
     */
    suspend operator fun invoke(
        userId: String,
        enabled: Boolean,
    ): Result3<out Exception> = withContext(dispatcher) {
        // Failures are returned as Result3.Failure instead of thrown, so callers must check the
        // result.
        try {
            // The enabled flag is the only setting sent. Success is reported only after this call
            // returns without throwing.
            repository.setUserEnabled(userId, enabled)
            Result3.Success
        } catch (e: Exception) {
            // Only Exception subclasses are caught here. Anything else propagates.
            Result3.Failure(e)
        }
    }
}
