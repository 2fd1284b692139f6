/*
 * Maps a serialized reason string to an enum constant with an optional string resource for its
 * message.
 */
package com.lornelix.core.model

import androidx.annotation.StringRes
import serialization.JsonFieldNameAnnotation

enum class VMSErrorDetailReasonV3(val value: String, @StringRes val message: Int? = null) {
    @JsonFieldNameAnnotation("quotaExceeded")
    QUOTA_EXCEEDED("quotaExceeded", 2132083131),
}
