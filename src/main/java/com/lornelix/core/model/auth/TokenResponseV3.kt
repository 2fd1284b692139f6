/*
 * Carries an access token together with a refresh token and an HTTPS base URL, both of which are
 * nullable.
 */
package com.lornelix.core.model.auth

import com.google.gson.annotations.SerializedName

data class TokenResponseV3(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String? = null,
    @SerializedName("httpsBaseUrl") val httpsBaseUrl: HttpsBaseUrl? = null
)
