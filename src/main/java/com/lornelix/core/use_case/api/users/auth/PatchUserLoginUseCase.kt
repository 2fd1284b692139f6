/*
 * Sends a login update through UsersRepository on the dispatcher, using a UserAuthenticationBody
 * whose only section is login, with username as emailAddress plus the password. The outcome comes
 * back as Result3 rather than as an exception.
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

class PatchUserLoginUseCase(
    api: UsersApi = ApiClient.retrofit.create(UsersApi::class.java),
    private val repository: UsersRepository = UsersRepositoryV3(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun patchLogin(
        username: String,
        password: String,
    ): Result3<Throwable> = withContext(dispatcher) {
        try {
            val response = repository.createUserAuthentication(
                UserAuthenticationBody(
                    login = UserAuthenticationBody.Login(
                        emailAddress = username,
                        password = password
                    )
                )
            )
            // A non-successful HTTP response is turned into an HttpException, so it lands in the
            // catch and reaches the caller as Result3.Failure carrying that response, instead of
            // counting as success.
            if (!response.isSuccessful) throw HttpException(response)
            Result3.Success
        } catch (e: Throwable) {
            Result3.Failure(e)
        }
    }
}
