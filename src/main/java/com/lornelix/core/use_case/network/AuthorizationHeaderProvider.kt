/*
 * Builds the Authorization header pair from the session's access token, read fresh on every call,
 * as name "Authorization" and value "Bearer <token>".
 */
package com.lornelix.core.use_case.network

import com.lornelix.core.data_manager.SessionManager
import kotlin.Pair

class AuthorizationHeaderProvider(
    private val sessionManager: SessionManager = SessionManager
) {
    fun buildAuthHeader(): Pair<String, String> =
        AUTHORIZATION_HEADER to "$BEARER_PREFIX ${sessionManager.accessToken}"

    companion object {
        const val AUTHORIZATION_HEADER = "Authorization"
        const val BEARER_PREFIX = "Bearer"
    }
}
