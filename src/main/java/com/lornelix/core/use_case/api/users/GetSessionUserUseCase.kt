package com.lornelix.core.use_case.api.users

import com.lornelix.core.model.users.User
import com.lornelix.core.network.v3.ApiClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import com.lornelix.core.util.Result2

/**
 * Fetches the signed-in user (v3 API, users/self).
 */
class GetSessionUserUseCase(
    retrofit: Retrofit = ApiClient.retrofit,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    interface SessionUserApi {
        // The permissions decide what the session may do (e.g. a reseller admin edits accounts).
        @GET("/api/v3.0/users/self?include=permissions")
        suspend fun getSessionUser(): User

        @GET("/api/v3.0/users/self")
        suspend fun getSessionUser(@Query("include") include: String): User
    }

    private val api: SessionUserApi = retrofit.create(SessionUserApi::class.java)

    /**
     * The session user, or null when the request fails.
     */
    suspend fun getSessionUser(): User? = withContext(dispatcher) {
        try {
            api.getSessionUser()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The signed-in user with the given sections (profile screens), or the request's error.
     */
    suspend fun getSessionUser(includes: List<User.Include>): Result2<User, Exception> = withContext(dispatcher) {
        try {
            Result2.Success(api.getSessionUser(includes.joinToString(",") { it.value }))
        } catch (e: Exception) {
            Result2.Error(e)
        }
    }

    suspend fun getUser(includes: List<User.Include>): Result2<User, Exception> = getSessionUser(includes)
}
