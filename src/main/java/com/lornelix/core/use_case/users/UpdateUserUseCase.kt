/*
 * Changes a user's password through the users repository on the injected dispatcher, returning
 * Success or a Failure holding the exception.
 */
package com.lornelix.core.use_case.users

import com.lornelix.core.api.users.UsersApi
import com.lornelix.core.api.users.UsersRepository
import com.lornelix.core.api.users.UsersRepositoryV3
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3 as Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateUserUseCase(
    api: UsersApi = ApiClient.retrofit.create(
        UsersApi::class.java,
    ),
    private val repository: UsersRepository = UsersRepositoryV3(api = api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * The password is nullable and passed on without checks.
     */
    suspend operator fun invoke(userId: String, password: String?): Result<Exception> =
        withContext(dispatcher) {
            try {
                // Despite the class name, this call changes only the password.
                repository.changeUserPassword(userId, password)
                Result.Success
            } catch (e: Exception) {
                // Catching Exception also captures coroutine cancellation.
                Result.Failure(e)
            }
        }
}
