/*
 * Saves a user's permissions through the users repository, switching to the injected dispatcher,
 * by default IO, and wrapping any thrown exception in a Failure result.
 */
package com.lornelix.core.use_case.users

import com.lornelix.core.api.users.UsersApi
import com.lornelix.core.api.users.UsersRepository
import com.lornelix.core.api.users.UsersRepositoryV3
import com.lornelix.core.model.users.Permissions
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3 as Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateUserPermissionsUseCase(
    api: UsersApi = ApiClient.retrofit.create(
        UsersApi::class.java,
    ),
    private val repository: UsersRepository = UsersRepositoryV3(api = api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend operator fun invoke(
        userId: String,
        permissions: Permissions,
    ): Result<Exception> = withContext(dispatcher) {
        try {
            // Success is returned only if this call completes without throwing.
            repository.updateUserPermissions(userId, permissions)
            Result.Success
        } catch (e: Exception) {
            // Cancellation is caught here as well, since it is an Exception.
            Result.Failure(e)
        }
    }
}
