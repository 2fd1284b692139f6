/*
 * Holds a switch result: token, expiry and scopes, all optional or empty by default.
 */
package com.lornelix.core.model.reseller

data class SwitchAccountResponse(
    val accessToken: String? = null,

    val expireTimestamp: String? = null,

    val scopes: List<String> = emptyList(),
)
