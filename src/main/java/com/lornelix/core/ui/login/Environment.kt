package com.lornelix.core.ui.login

import com.lornelix.core.api.login.LoginHosts

/**
 * Backend environment the app signs in to; chosen in EnvironmentDialogFragment and kept in
 * SessionManager. Each one names its auth host (LoginHosts) and the OAuth endpoints on it.
 */
enum class Environment(
    @JvmField val value: String,
    @JvmField val host: String,
) {
    PRODUCTION("production", LoginHosts.PRODUCTION_HOST),
    STAGE("stage", LoginHosts.STAGE_HOST),
    TEST("test", LoginHosts.TEST_HOST);

    /** Shown under the environment's switch. */
    val label: String get() = host

    @JvmField
    val baseUrl: String = OAuthEndpoints.httpsScheme + host + "/"

    val authorizeUrl: String get() = OAuthEndpoints.httpsScheme + host + OAuthEndpoints.authorizePath

    val tokenUrl: String get() = OAuthEndpoints.httpsScheme + host + OAuthEndpoints.tokenPath
}
