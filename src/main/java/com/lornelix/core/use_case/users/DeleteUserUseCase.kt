/*
 * Deletes a user by id through the users repository, on the injected dispatcher (IO by default),
 * and reports the outcome as a Result.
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

class DeleteUserUseCase(
    api: UsersApi = ApiClient.retrofit.create(UsersApi::class.java),
    private val repository: UsersRepository = UsersRepositoryV3(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend operator fun invoke(userId: String) = withContext(dispatcher) {
        // A repository exception is returned as Result.Failure rather than thrown, so callers
        // branch on the result instead of catching.
        return@withContext try {
            repository.deleteUser(userId)
            Result.Success
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }
}
