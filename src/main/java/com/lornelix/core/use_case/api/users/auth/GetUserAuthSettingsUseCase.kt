/*
 * Fetches user authentication settings from a UsersRepository on the given dispatcher,
 * Dispatchers.IO by default, and hands the outcome back as a Result2 value instead of a thrown
 * exception.
 */
package com.lornelix.core.use_case.api.users.auth

import com.lornelix.core.api.users.UsersApi
import com.lornelix.core.api.users.UsersRepository
import com.lornelix.core.api.users.UsersRepositoryV3
import com.lornelix.core.model.users.auth.UserAuthenticationSettings
import com.lornelix.core.network.v3.ApiClient
import com.lornelix.core.util.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The api parameter is not stored; it only builds the default UsersRepositoryV3, so it has no
 * effect when a repository is passed in.
 */
class GetUserAuthSettingsUseCase(
    api: UsersApi = ApiClient.retrofit.create(UsersApi::class.java),
    private val repository: UsersRepository = UsersRepositoryV3(api),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun fetchAuthSettings(): Result2<UserAuthenticationSettings, Throwable> = withContext(dispatcher) {
        try {
            val response = repository.getUserAuthenticationSettings()
            Result2.Success(response)
        } catch (e: Throwable) {
            // Any exception from the repository call becomes Result2.Error, so callers branch on
            // the result rather than wrapping this call in try/catch.
            Result2.Error(e)
        }
    }
}
