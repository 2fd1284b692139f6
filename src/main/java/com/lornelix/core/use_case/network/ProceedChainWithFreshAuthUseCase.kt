/*
 * Rebuilds the current request of an OkHttp interceptor chain with a caller-supplied bearer token
 * and the session's cookies. It then proceeds the chain with that request and returns the
 * response.
 */
package com.lornelix.core.use_case.network

import com.lornelix.core.data_manager.SessionManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ProceedChainWithFreshAuthUseCase(
    private val sessionManager: SessionManager = SessionManager
) {
    fun proceedWithToken(chain: Interceptor.Chain, token: String): Response {
        // Removing before adding leaves exactly one Authorization header, replacing any stale
        // token.
        val proceedRequest: Request = chain.request().newBuilder()
            .removeHeader(AUTHORIZATION_HEADER)
            .addHeader(AUTHORIZATION_HEADER, "$BEARER_PREFIX $token")
            .apply {
                val cookies = sessionManager.cookies
                // Each cookie map entry adds its own Cookie header holding the value's string
                // form; when cookies are null, no Cookie header is added.
                cookies?.cookiesMap?.forEach { cookie ->
                    addHeader(
                        COOKIE_HEADER,
                        cookie.value.toString()
                    )
                }
            }.build()

        return chain.proceed(proceedRequest)
    }

    companion object {
        const val AUTHORIZATION_HEADER = "Authorization"
        const val BEARER_PREFIX = "Bearer"
        const val COOKIE_HEADER = "Cookie"
    }
}
