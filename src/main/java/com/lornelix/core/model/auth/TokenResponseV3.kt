package com.lornelix.core.model.auth

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only accessToken is required; refreshToken and httpsBaseUrl stay null when the response omits
 * them.
 */
data class TokenResponseV3(
    @c_2("access_token") val accessToken: String,
    @c_2("refresh_token") val refreshToken: String? = null,
    @c_2("httpsBaseUrl") val httpsBaseUrl: HttpsBaseUrl? = null
)
