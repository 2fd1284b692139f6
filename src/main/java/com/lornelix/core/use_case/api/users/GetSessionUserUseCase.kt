package com.lornelix.core.use_case.api.users

import com.lornelix.core.model.users.User
import com.lornelix.core.network.v3.ApiClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.http.GET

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
}
