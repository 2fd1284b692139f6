package com.lornelix.core.model.auth

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each field takes its key from the string in its c_2 annotation, not from the Kotlin property
 * name.
 */
data class ClientSettings(
    @c_2("httpsBaseUrl") val httpsBaseUrl: HttpsBaseUrl
)
