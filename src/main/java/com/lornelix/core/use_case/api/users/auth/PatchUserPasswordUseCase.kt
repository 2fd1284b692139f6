/*
 * Changes the password by sending the current and new values in the password section of a
 * UserAuthenticationBody through UsersRepository, running on the dispatcher. HTTP error replies
 * and thrown exceptions both end up as Result3.Failure, so callers only need to check the result
 * type.
 */
package com.lornelix.core.use_case.api.users.auth

import com.lornelix.core.api.users.UsersApi
import com.lornelix.core.api.users.UsersRepository
import com.lornelix.core.api.users.UsersRepositoryV3
import com.lornelix.core.model.users.auth.UserAuthenticationBody
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class PatchUserPasswordUseCase(
    api: UsersApi = ApiClient.retrofit.create(UsersApi::class.java),
    private val repository: UsersRepository = UsersRepositoryV3(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun patchPassword(
        currentPassword: String,
        newPassword: String,
    ): Result3<Throwable> = withContext(dispatcher) {
        try {
            val response = repository.createUserAuthentication(
                UserAuthenticationBody(
                    password = UserAuthenticationBody.Password(
                        oldValue = currentPassword,
                        newValue = newPassword
                    )
                )
            )
            // Without this check, a 4xx or 5xx reply would fall through to Result3.Success;
            // throwing HttpException routes it into the catch below.
            if (!response.isSuccessful) throw HttpException(response)
            Result3.Success
        } catch (e: Throwable) {
            Result3.Failure(e)
        }
    }
}
