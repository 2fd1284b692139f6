/*
 * Sends video search requests, other than OAuth2 ones, to the session host with "api." removed,
 * once a session host is set. Every other request passes through unchanged.
 */
package com.lornelix.core.network.v3.interceptors

import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.network.v3.isOAuth2Request
import com.lornelix.core.network.v3.isVideoSearchRequest
import okhttp3.Interceptor
import okhttp3.Response

class ApiPrefixStripInterceptor : Interceptor {
    // Video search requests are sent to the host without the "api." prefix
    private fun shouldStripApiPrefix(chain: Interceptor.Chain): Boolean =
        !chain.isOAuth2Request() && SessionManager.host != null && chain.isVideoSearchRequest()

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!shouldStripApiPrefix(chain)) return chain.proceed(chain.request())

        // replace removes every "api." occurrence, not only a leading one, so "api.host.example"
        // becomes "host.example".
        val host = SessionManager.host?.replace("api.", "")
        val url =
            chain.request()
                .url.newBuilder()
                .host(checkNotNull(host) { "Host cannot be null" })
                .build()
        val request = chain.request()
        val updatedRequest = request.newBuilder().url(url).build()
        return chain.proceed(updatedRequest)
    }
}
