/*
 * Sends a user's login schedule to the users repository on the given dispatcher and reports the
 * outcome as a Result rather than throwing.
 */
package com.lornelix.core.use_case.users

import com.lornelix.core.api.users.UsersApi
import com.lornelix.core.api.users.UsersRepository
import com.lornelix.core.api.users.UsersRepositoryV3
import com.lornelix.core.model.users.LoginSchedule
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3 as Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The api argument only builds the default repository; passing a repository makes it unused.
 */
class UpdateUserAccessPeriodUseCase(
    api: UsersApi = ApiClient.retrofit.create(
        UsersApi::class.java,
    ),
    private val repository: UsersRepository = UsersRepositoryV3(api = api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend operator fun invoke(
        userId: String,
        accessPeriod: LoginSchedule?,
    ): Result<Exception> = withContext(dispatcher) {
        try {
            // A null schedule is forwarded unchanged; its meaning is left to the repository.
            repository.updateUserLoginSchedule(userId, accessPeriod)
            Result.Success
        } catch (e: Exception) {
            // Any Exception, including coroutine cancellation, becomes a Failure instead of
            // propagating.
            Result.Failure(e)
        }
    }
}
