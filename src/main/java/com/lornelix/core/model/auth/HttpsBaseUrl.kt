/*
 * Holds a hostname and a port, both kept as strings and read from the JSON keys named in their
 * annotations.
 */
package com.lornelix.core.model.auth

import com.google.gson.annotations.SerializedName

data class HttpsBaseUrl(
    @SerializedName("hostname") val hostname: String,
    @SerializedName("port") val port: String
)
