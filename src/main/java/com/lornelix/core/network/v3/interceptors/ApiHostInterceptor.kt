/*
 * Rewrites the host of v3.0 and OAuth2 requests once a session host is set, and leaves all other
 * requests untouched. Old-cookie, OAuth2 and authorization-token requests go to the environment
 * host. The rest go to the session host with ".api" removed. Only the host changes; scheme, path
 * and query are kept.
 */
package com.lornelix.core.network.v3.interceptors

import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.network.v3.isAuthorizationTokensRequest
import com.lornelix.core.network.v3.isOAuth2Request
import com.lornelix.core.network.v3.isOldCookieRequest
import com.lornelix.core.network.v3.isV30Request
import okhttp3.Interceptor
import okhttp3.Response

class ApiHostInterceptor : Interceptor {
    private fun shouldRewriteHost(chain: Interceptor.Chain): Boolean =
        SessionManager.host != null && (chain.isV30Request() || chain.isOAuth2Request())

    /**
     *  The API URL which is contained in the below region property is for v2 API with a *.api postfix.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!shouldRewriteHost(chain)) return chain.proceed(chain.request())

        // OAuth2 requests always take the environment host, because usesApiHost also checks
        // isOAuth2Request. Example: a session host of "eu.api.host.example" becomes
        // "eu.host.example".
        val host =
            if (chain.usesApiHost()) {
                SessionManager.environment.host
            } else {
                SessionManager.host?.replace(".api", "")
            }
        val url =
            chain.request()
                .url.newBuilder()
                .host(checkNotNull(host) { "Host cannot be null" })
                .build()
        val request = chain.request()
        val updatedRequest = request.newBuilder().url(url).build()
        return chain.proceed(updatedRequest)
    }

    fun Interceptor.Chain.usesApiHost(): Boolean =
        isOldCookieRequest() || isOAuth2Request() || isAuthorizationTokensRequest()
}
