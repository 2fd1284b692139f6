package com.lornelix.core.use_case.api.users.role

import com.lornelix.core.api.users.UsersRepositoryV3
import com.lornelix.core.api.users.UsersApi
import com.lornelix.core.api.users.UsersRepository
import com.lornelix.core.model.users.UserRoleSettings
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case to retrieve the [UserRoleSettings] for a given [userId]
 *
 * @param api The API client to use for the use case.
 * @param repository The repository to use for the use case.
 */
class GetUserRoleSettingsUseCase(
    api: UsersApi = ApiClient.retrofit.create(UsersApi::class.java),
    private val repository: UsersRepository = UsersRepositoryV3(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Use case to retrieve the [UserRoleSettings] for a given [userId]
     *
     * @param userId The userId for which to retrieve the [UserRoleSettings]
     */
    suspend operator fun invoke(userId: String): Result2<UserRoleSettings, out Exception> =
        withContext(dispatcher) {
            // Any Exception from the repository, network failures included, becomes a
            // Result2.Error rather than reaching the caller.
            try {
                // Only a value that returns normally is wrapped as success. The call runs on the
                // injected dispatcher.
                Result2.Success(
                    repository.getUserRoleSettings(userId)
                )
            } catch (e: Exception) {
                // Only Exception is caught. Errors that are not Exception subclasses still
                // propagate.
                Result2.Error(e)
            }
        }
}
