package com.lornelix.core.use_case.api

import Q6.h_2
import Q6.k_2
import com.lornelix.core.data_manager.SessionManager

/**
 * Factory for creating API requests with authorization headers.
 *
 * @property sessionManager Session manager for accessing authentication tokens
 */
class ApiRequestFactory(private val sessionManager: SessionManager = SessionManager) {

    /**
     * Creates a request for the specified path with authorization header.
     *
     * @param path The API endpoint path
     * @return Configured h_2 instance with authorization
     */
    fun createRequest(path: String): h_2 {
        // Every ".api" in the host is removed, e.g. "a.api.b" becomes "a.b", then the path is
        // appended unchanged.
        val url = HTTPS_PREFIX + sessionManager.host?.replace(".api", "") + path
        // The token is read on each call, so every request carries the session's current access
        // token.
        val headers = k_2.a_2()
            .apply { b(AUTHORIZATION_HEADER, "$BEARER_SCHEME ${sessionManager.accessToken}") }
            .c()

        return h_2(
            url,
            headers
        )
    }

    companion object {
        const val HTTPS_PREFIX = "https://"
        const val AUTHORIZATION_HEADER = "authorization"
        const val BEARER_SCHEME = "Bearer"
    }
}
