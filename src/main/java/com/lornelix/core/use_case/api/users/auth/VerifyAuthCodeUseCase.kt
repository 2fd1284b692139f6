/*
 * Verifies an authentication code on the injected dispatcher and turns every outcome into a
 * Result3 value instead of throwing. Both a rejected HTTP response and any exception raised by the
 * repository end up as Result3.Failure.
 */
package com.lornelix.core.use_case.api.users.auth

import com.lornelix.core.api.users.UsersApi
import com.lornelix.core.api.users.UsersRepository
import com.lornelix.core.api.users.UsersRepositoryV3
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result3
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * The api parameter feeds only the default repository, so passing a repository or dispatcher
 * replaces the shared Retrofit client and Dispatchers.IO defaults.
 */
class VerifyAuthCodeUseCase(
    api: UsersApi = ApiClient.retrofit.create(UsersApi::class.java),
    private val repository: UsersRepository = UsersRepositoryV3(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun verifyCode(code: String): Result3<Throwable> =
        withContext(dispatcher) {
        try {
            val response = repository.verifyAuthCode(code)
            // Retrofit counts only 2xx codes as successful, so a 401, for example, becomes an
            // HttpException carrying the response and is caught below as a Failure.
            if (!response.isSuccessful) throw HttpException(response)
            Result3.Success
        } catch (t: Throwable) {
            Result3.Failure(t)
        }
    }
}
