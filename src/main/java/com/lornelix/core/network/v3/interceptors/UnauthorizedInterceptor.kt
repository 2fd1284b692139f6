/*
 * Recovers from 401 responses by refreshing the access token and retrying the request, and skips
 * OAuth2 and previous-asset requests. A per-instance lock serializes the handling. Inside the
 * lock, a logged-out session returns the 401, and a token already changed by another thread is
 * reused without a refresh. Otherwise the refresher runs. A retry that again gets 401, or a
 * refresh error judged non-retryable, logs the user out.
 */
package com.lornelix.core.network.v3.interceptors

import com.lornelix.core.api.login.TokenRefresher
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.network.v3.isNonRetryable as isNonRetryableVmsError
import com.lornelix.core.network.v3.isOAuth2Request
import com.lornelix.core.network.v3.isPreviousAssetRequest
import com.lornelix.core.use_case.network.LogoutUseCase
import com.lornelix.core.use_case.network.ProceedChainWithFreshAuthUseCase
import com.lornelix.core.util.logSessionAndRecordException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import di.SessionApiDefaults
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import legacy.LegacySessionManager
import okhttp3.Interceptor
import okhttp3.Response

class UnauthorizedInterceptor(
    private val repository: com.lornelix.core.api.login.TokenRefresher = SessionApiDefaults.tokenRefresher,
    private val sessionManager: SessionManager = SessionManager,
    private val crashlytics: FirebaseCrashlytics = Firebase.crashlytics,
    private val proceedChainWithFreshAuthUseCase: ProceedChainWithFreshAuthUseCase =
        ProceedChainWithFreshAuthUseCase(sessionManager),
    private val logoutUseCase: LogoutUseCase = LogoutUseCase(sessionManager),
) : Interceptor {
    private val lock = ReentrantLock()

    private fun shouldHandleUnauthorized(chain: Interceptor.Chain): Boolean =
        !chain.isOAuth2Request()
                && !chain.isPreviousAssetRequest()

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!shouldHandleUnauthorized(chain)) return chain.proceed(chain.request())

        val response = chain.proceed(chain.request())
        if (!response.isUnauthorized()) return response

        // This is read before waiting for the lock so that a refresh done in the meantime is
        // detected. Example: threads A and B both hold token T1 and get 401. A refreshes to T2,
        // then B sees that T2 differs from T1 and retries without a second refresh.
        val currentAccessToken = sessionManager.accessToken

        // The lock stays held through the refresh, the retry and any logout, so concurrent 401
        // handlers on this instance wait their turn.
        lock.withLock {
            // If the session was already logged out, the 401 is returned without a retry.
            if (!sessionManager.isLoggedIn) return response

            val newAccessToken = sessionManager.accessToken
            if (newAccessToken != null && currentAccessToken != newAccessToken) {
                // Close previous failed response
                response.close()
                return chain.retryWithToken(newAccessToken)
            }

            // A refresh failure returns the original 401 response; only errors judged non-retryable
            // end the session.
            val tokens = try {
                repository.refresh()
            } catch (e: Exception) {
                crashlytics.logSessionAndRecordException(e, sessionManager)
                e.printStackTrace()
                if (e.isNonRetryableVmsError()) {
                    logout()
                }
                null
            }
            if (tokens != null) {
                // Close previous failed response
                response.close()
                return chain.retryWithToken(tokens.accessToken)
            }
            return response
        }
    }

    /**
     * Sends the request again through proceedChainWithFreshAuthUseCase with the given token. A
     * second 401 ends the session, and the response is returned either way.
     */
    fun Interceptor.Chain.retryWithToken(newToken: String): Response {
        val response = proceedChainWithFreshAuthUseCase.proceedWithToken(this, newToken)
        if (response.isUnauthorized()) logout()
        return response
    }

    fun Response.isUnauthorized(): Boolean = code == 401

    /**
     * Clears the session through logoutUseCase first, then runs the legacy logout on the IO
     * dispatcher, in that order.
     */
    fun logout() {
        // Blocks the calling thread until the logout has completed
        runBlocking {
            logoutUseCase()
            withContext(Dispatchers.IO) {
                LegacySessionManager.logout()
            }
        }
    }

    companion object {
        const val TAG = "UnauthorizedInterceptor"
    }
}
