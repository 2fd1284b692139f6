package com.lornelix.core.model.auth

import com.google.gson.annotations.SerializedName

/**
 * Each field takes its key from the string in its SerializedName annotation, not from the Kotlin property
 * name.
 */
data class ClientSettings(
    @SerializedName("httpsBaseUrl") val httpsBaseUrl: HttpsBaseUrl
)
