/*
 * Groups a user's background bandwidth, schedules and nested settings, with each property bound to
 * a JSON field name by annotation.
 */
package com.lornelix.core.model.bridge

import serialization.JsonFieldNameAnnotation
import java.io.Serializable

/**
 * localRtspEnabled defaults to 0 when not supplied.
 */
data class UserSettings(
        @JsonFieldNameAnnotation("bandwidth_background")
        var userBandwidthBackground: Float?,
        @JsonFieldNameAnnotation("schedules")
        var bridgeSchedules: BridgeSchedules?,
        @JsonFieldNameAnnotation("settings")
        var settings: UserSettingsNested?,
        @JsonFieldNameAnnotation("local_rtsp_enable")
        val localRtspEnabled: Int = 0,
) : Serializable
