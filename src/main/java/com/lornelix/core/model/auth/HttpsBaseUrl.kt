package com.lornelix.core.model.auth

import com.google.gson.annotations.SerializedName as c_2

/**
 * The port is kept as a String, exactly as received, and is never parsed to a number here.
 */
data class HttpsBaseUrl(
    @c_2("hostname") val hostname: String,
    @c_2("port") val port: String
)
