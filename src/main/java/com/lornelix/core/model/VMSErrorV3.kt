package com.lornelix.core.model

import serialization.JsonFieldNameAnnotation
import java.io.IOException

/**
 * Details we can find in an error from VMS API V3.
 */
data class VMSErrorV3(
    @JsonFieldNameAnnotation("code") val code: Int,
    @JsonFieldNameAnnotation("status") val status: String? = null,
    @JsonFieldNameAnnotation("message") val generalMessage: String? = null,
    @JsonFieldNameAnnotation("details") val details: List<VMSErrorDetailsV3>? = null,
) : IOException(generalMessage) {

    /**
     * Only the first detail's reason is used; null when details, the first entry, its reason or
     * its message is missing.
     */
    val reasonMessage: Int?
        get() = details?.firstOrNull()?.reason?.message
}
