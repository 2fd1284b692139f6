/*
 * Holds one camera's settings as a single record, mapping each property to a JSON key through
 * JsonFieldName and marking it Serializable. The properties fall into groups: bridge and camera
 * identity with credentials and notes, site placement, retention, dewarping, and alert rules.
 * Every property is a var, so a held instance can change after construction.
 */
package com.lornelix.core.model.camera

import serialization.JsonFieldName
import com.lornelix.core.model.camera.dewarp.DewarpConfig
import com.lornelix.core.model.device.Setting
import java.io.Serializable

/**
 * None of the 26 constructor parameters has a default, so every call passes all of them. Several
 * keys differ from their property names: local_retention_days fills localSetting, and bridge
 * retention is a Setting<Int>, not a plain Int. Throttle maps hold Any values.
 */
data class CameraSettings(
    @JsonFieldName("bridge")
    var bridgeId: String,

    @JsonFieldName("guid")
    var guid: String,

    @JsonFieldName("username")
    var username: String?,

    @JsonFieldName("password")
    var password: String?,

    @JsonFieldName("notes")
    var notes: String?,

    // site

    @JsonFieldName("latitude")
    var latitude: Float?,

    @JsonFieldName("longitude")
    var longitude: Float?,

    @JsonFieldName("street_address")
    var streetAddress: String?,

    @JsonFieldName("site_name")
    var siteName: String?,

    @JsonFieldName("scene")
    var scene: String?,

    @JsonFieldName("azimuth")
    var azimuth: Float?,

    @JsonFieldName("range")
    var range: Float?,

    @JsonFieldName("floor")
    var floor: Int?,

    @JsonFieldName("share_email")
    var shareEmail: String,

    @JsonFieldName("preview_aspect_ratio")
    var previewAspectRatio: String?,

    // storage

    @JsonFieldName("local_retention_days")
    var localSetting: Int,

    @JsonFieldName("cloud_retention_days")
    var cloudSetting: Int,

    @JsonFieldName("preview_only_cloud_retention")
    var previewOnlyCloudRetention: Int,

    @JsonFieldName("bridge_retention_days")
    var bridgeSetting: Setting<Int>,

    // dewarping

    @JsonFieldName("dewarp_config")
    var dewarpConfig: DewarpConfig?,

    // notifications

    @JsonFieldName("alert_notifications")
    var alertNotifications: Map<String, List<String>>?,

    @JsonFieldName("alert_throttle_types")
    var alertThrottleTypes: Map<String, Any>?,

    @JsonFieldName("alert_throttle_hour_limits")
    var alertThrottleHourLimits: Map<String, Any>?,

    @JsonFieldName("alert_throttle_seconds")
    var alertThrottleSeconds: Map<String, Any>?,

    @JsonFieldName("alert_modes")
    var alertModes: Map<String, List<String>>?,
    @JsonFieldName("alert_levels")
    var alertLevels: Map<String, List<Any>>?,
) : Serializable
