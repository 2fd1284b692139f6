/*
 * Adds a Bearer authorization header holding the session's current access token to v3.0 requests
 * other than OAuth2 ones. All other requests pass through unchanged.
 */
package com.lornelix.core.network.v3.interceptors

import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.network.v3.isOAuth2Request
import com.lornelix.core.network.v3.isV30Request
import okhttp3.Interceptor
import okhttp3.Response

class BearerTokenInterceptor : Interceptor {
    private fun shouldAddBearerToken(chain: Interceptor.Chain): Boolean =
        chain.isV30Request() && !chain.isOAuth2Request()

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!shouldAddBearerToken(chain)) return chain.proceed(chain.request())

        val request = chain.request()
        val requestWithAuthorizationToken =
            request.newBuilder()
                .header("authorization", "Bearer ${SessionManager.accessToken}")
                .build()
        return chain.proceed(requestWithAuthorizationToken)
    }
}
