/*
 * Gets a new OAuth access token from the stored refresh token, saves both tokens in
 * SessionManager, reloads cookies, then reloads user, account and capability data. refresh() takes
 * a lock and compares the access token seen before locking with the one seen after it, so a caller
 * that waited while another thread refreshed gets that thread's token without a network call. The
 * token, cookie, account and user requests each try up to three times with growing pauses. Token
 * and cookie failures end refresh() with an exception, while the five data refreshes catch their
 * own exceptions.
 */
package com.lornelix.core.api.login

import com.lornelix.core.api.AccountApi
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.Cookies
import com.lornelix.core.model.OauthErrorV3
import com.lornelix.core.model.VMSErrorV3
import com.lornelix.core.model.account.AccountResponse
import com.lornelix.core.model.auth.TokenResponseV3
import com.lornelix.core.model.user.User
import com.lornelix.core.network.HttpClientProvider
import com.lornelix.core.network.v3.RefreshV3Api
import com.lornelix.core.use_case.api.accounts.GetAccountCapabilitiesUseCase
import com.lornelix.core.use_case.api.accounts.UpdateSessionAccountUseCase
import com.lornelix.core.use_case.api.users.GetSessionUserUseCase
import com.lornelix.core.util.CoreHolder
import com.lornelix.core.util.Result2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import okhttp3.Credentials
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * loginAPI and the three use cases default to RefreshV3Api.retrofit, while accountAPI defaults to
 * a Retrofit from the network manager built on a fresh OkHttp client.
 */
class RefreshTokenRepositoryV3(
    private val loginAPI: LoginApi = RefreshV3Api.retrofit
        .create(LoginApi::class.java),
    vmsRetrofitClient: Retrofit = CoreHolder.holder.networkManager.getOrCreateRetrofit(
        okHttpClient = HttpClientProvider().getBuilder().build()
    ),
    private val getSessionUser: GetSessionUserUseCase = GetSessionUserUseCase(
        retrofit = RefreshV3Api.retrofit
    ),
    private val updateSessionAccount: UpdateSessionAccountUseCase = UpdateSessionAccountUseCase(
        retrofit = RefreshV3Api.retrofit
    ),
    private val getAccountCapabilities: GetAccountCapabilitiesUseCase = GetAccountCapabilitiesUseCase(
        retrofit = RefreshV3Api.retrofit
    ),
    private val accountAPI: AccountApi = vmsRetrofitClient.create(AccountApi::class.java),
    private val sessionManager: SessionManager = SessionManager
) : TokenRefresher {
    /**
     * Held for the token call, cookie fetch and all five data refreshes, so other callers of
     * refresh() block until the whole sequence ends.
     */
    private val lock = ReentrantLock()

    /** Basic credentials of the app's client, as LoginApi's defaults build them. */
    private val clientCredentials = Credentials.basic(LoginApi.CLIENT_ID_OLD_ANDROID_V2, "YOUR_CLIENT_SECRET")

    override fun refresh(): TokenResponseV3 {
        // Read before locking on purpose. If threads A and B both read T1 and A stores T2, B then
        // finds T2 != T1 and returns T2 without refreshing again.
        val currentAccessToken = sessionManager.accessToken
        lock.withLock {
            // Another thread may have refreshed the token while this one waited for the lock.
            val latestToken = sessionManager.accessToken
            // A null latest token never short-circuits, so the refresh goes ahead with the stored
            // refresh token.
            if (latestToken != null && currentAccessToken != latestToken) {
                return TokenResponseV3(latestToken, sessionManager.refreshToken)
            }

            // Null means three retryable failures. A 400 or 401 response instead throws VMSErrorV3
            // straight out of refreshAccessToken.
            val tokenResponse = refreshAccessToken(sessionManager.refreshToken)
                ?: throw TokenRefreshException()
            // The tokens are stored before the cookie fetch, so they stay saved even if that fetch
            // throws below.
            sessionManager.accessToken = tokenResponse.accessToken
            sessionManager.refreshToken = tokenResponse.refreshToken

            // fetchOldCookies returns null only after three failed attempts. withLock still
            // releases the lock when this throws.
            Cookies.saveCookiesFromNetworkResponse(
                fetchOldCookies()
                    ?: throw NullPointerException("Fetching old cookies failed 3 times")
            )

            // runBlocking runs its async children on the calling thread's event loop. These
            // functions never suspend, so they run one after another, and refresh() returns only
            // after all of them.
            runBlocking {
                listOf(
                    ::refreshUser,
                    ::refreshUserV3,
                    ::refreshAccount,
                    ::refreshAccountV3,
                    ::refreshAccountCapabilities
                ).map {
                    // Each function catches Exception itself, so awaitAll does not fail on their
                    // errors, and their return values are discarded.
                    async { it.invoke() }
                }.awaitAll() // Wait for all to finish
            }

            return tokenResponse
        }
    }

    private fun refreshAccessToken(refreshToken: String? = null): TokenResponseV3? {
        var response: Response<TokenResponseV3>? = null

        var attempts = 0L
        while (attempts < 3) {
            response =
                loginAPI.tokenCall(clientCredentials, "refresh_token", refreshToken)
                    .execute()

            if (!response.raw().isSuccessful) {
                val error = response.toVMSError()

                /* rethrow exception right away for non-retryable status codes */
                if (response.raw().code in nonRetryableStatusCodes) {
                    throw error
                }

                FirebaseCrashlytics.getInstance().recordException(error)
                // The pause grows with the attempt number, 0, 100 and then 200 ms, so three
                // failures wait 300 ms in all, including a pause after the last attempt.
                Thread.sleep(attempts * 100)
                attempts++
                response = null
            } else {
                break
            }
        }

        // Null after three failed attempts. A successful response can also have a null body.
        return response?.body()
    }

    /**
     * Returns the first successful response or null. Failures here are neither recorded nor
     * thrown.
     */
    private fun fetchOldCookies(): Response<ResponseBody>? {
        var error: Response<ResponseBody>? = null

        var attempts = 0L
        while (attempts < 3) {
            error = loginAPI.getOldCookieCall(LoginApi.CLIENT_ID_OLD_ANDROID_V2).execute()

            if (error.raw().isSuccessful) {
                break
            } else {
                Thread.sleep(attempts * 100)
                attempts++
                error = null
            }
        }

        return error
    }

    /**
     * The error body can be read only once. If it parses as OauthErrorV3 with an error field, that
     * field is used, otherwise the HTTP message. For example, a 400 response with error
     * "invalid_grant" gives "400 invalid_grant".
     */
    private fun Response<*>.toVMSError(): VMSErrorV3 {
        val errorBodyMsg = errorBody()?.let {
            val errorBodyString = it.string()
            val vmsError = runCatching {
                Gson().fromJson(errorBodyString, OauthErrorV3::class.java)
            }.getOrNull()
            vmsError?.error ?: raw().message
        } ?: raw().message

        val statusCode = raw().code

        return VMSErrorV3(
            code = statusCode,
            generalMessage = "$statusCode $errorBodyMsg"
        )
    }

    /**
     * Returns null when the user has no active account id or no body arrives, and Unit when the
     * account is stored or an exception is swallowed.
     */
    private fun refreshAccount(): Unit? {
        try {
            val accountId = sessionManager.user?.activeAccountId ?: return null
            val account = let {
                var response: Response<AccountResponse>? = null

                var attempts = 0L
                while (attempts < 3) {
                    response = accountAPI.fetchAccount(accountId).execute()

                    if (response.raw().isSuccessful) {
                        break
                    } else {
                        Thread.sleep(attempts * 100)
                        attempts++
                        response = null
                    }
                }

                response?.body()
            }

            // The assignment inside let yields Unit, so a stored account returns Unit.
            return account?.let {
                sessionManager.account = it
            }
        } catch (ignore: Exception) {
            return Unit
        }
    }

    private fun refreshAccountCapabilities(): Unit? {
        try {
            return runBlocking {
                val capabilities = getAccountCapabilities()

                // Any other result leaves accountSession unchanged and returns null.
                if (capabilities is Result2.Success) {
                    sessionManager.accountSession = sessionManager.accountSession.copy(
                        capabilities = capabilities.data
                    )
                    Unit
                } else {
                    null
                }
            }
        } catch (ignore: Exception) {
            return Unit
        }
    }

    /**
     * Returns whatever updateSessionAccount yields, or Unit from the empty catch block.
     */
    private fun refreshAccountV3(): Any? {
        return try {
            runBlocking {
                updateSessionAccount.updateSessionAccount()
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Follows refreshAccount's retry and return rules but fetches the user, with no precondition
     * on the session.
     */
    private fun refreshUser(): Unit? {
        try {
            val user = let {
                var response: Response<User>? = null

                var attempts = 0L
                while (attempts < 3) {
                    response = accountAPI.fetchUser().execute()

                    if (response.raw().isSuccessful) {
                        break
                    } else {
                        Thread.sleep(attempts * 100)
                        attempts++
                        response = null
                    }
                }

                response?.body()
            }

            return user?.let {
                sessionManager.user = it
            }
        } catch (ignore: Exception) {
            return Unit
        }
    }

    private fun refreshUserV3(): Unit? {
        try {
            return runBlocking {
                val user = getSessionUser.getSessionUser()
                // A null user leaves userV3 unchanged.
                if (user != null) {
                    sessionManager.userV3 = user
                    Unit
                } else {
                    null
                }
            }
        } catch (ignore: Exception) {
            return Unit
        }
    }

    companion object {
        /**
         * refreshAccessToken throws at once on these codes. Every other failing code, including
         * 5xx, is retried.
         */
        private val nonRetryableStatusCodes = listOf(400, 401)
    }
}
