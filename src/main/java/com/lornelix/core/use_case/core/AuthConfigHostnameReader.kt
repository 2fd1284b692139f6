package com.lornelix.core.use_case.core

import com.lornelix.core.model.auth.HttpsBaseUrl
import com.google.gson.Gson
import net.openid.appauth.TokenResponse

/**
 * reads hostname from its representation as a payload to a [TokenResponse]
 * If hostname is not found -> returns null.
 * */
class AuthConfigHostnameReader(private val gson: Gson = Gson()) {

    fun extractHostname(config: TokenResponse?): String? {
        // Missing config, missing key or unparsable JSON all yield null instead of throwing.
        val httpsBaseUrl = config?.additionalParameters?.get(
            /* key = */ "httpsBaseUrl"
        )?.let {
            try {
                gson.fromJson(it, HttpsBaseUrl::class.java)
            } catch (e: Exception) {
                null
            }
        }
        return httpsBaseUrl?.hostname
    }

}
