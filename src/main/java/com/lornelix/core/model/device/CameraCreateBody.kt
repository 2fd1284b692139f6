/*
 * Request body for creating a camera with a chosen registration strategy; tags, bridge id and
 * credentials are optional.
 */
package com.lornelix.core.model.device

import serialization.JsonFieldName

data class CameraCreateBody(
    val name: String,
    val guid: String,
    val registrationStrategy: RegistrationStrategy,
    val tags: List<String>? = null,
    val bridgeId: String? = null,
    val credentials: CameraCredentials? = null,
) {
    data class CameraCredentials(
        val username: String,
        val password: String,
    )

    @Suppress("EnumEntryName")
    enum class RegistrationStrategy {
        /**
         * Each strategy serializes under the JSON name above it, not its Kotlin name.
         */
        @JsonFieldName("bridge")
        BRIDGE,

        @JsonFieldName("rtspUrl")
        RTSP,

        @JsonFieldName("cameraDirect")
        CAMERA_DIRECT,

        @JsonFieldName("channel")
        CHANNEL,
    }
}
