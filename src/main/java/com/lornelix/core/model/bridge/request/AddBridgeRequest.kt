/*
 * AddCameraRequest nests AddCameraSettingsRequest under "settings". Gson uses the Kotlin property
 * names as keys except where @SerializedName renames them.
 */
package com.lornelix.core.model.bridge.request

import com.google.gson.annotations.SerializedName

/** Bodies of the legacy add-device calls (VMSDeviceAPIClient.addBridge / addRtspCamera / addAvailableCamera). */
class AddBridgeRequest(val name: String, @SerializedName("connectID") val connectId: String)

/**
 * With Gson's default settings, a null tags value is left out of the JSON instead of being sent as
 * null.
 */
class AddCameraRequest(val name: String, val settings: AddCameraSettingsRequest, val tags: Array<String>? = null)

/**
 * Only the bridge id is required. Each unset optional field stays null and, by default, is omitted
 * from the body.
 */
class AddCameraSettingsRequest(
    @SerializedName("bridge") val bridgeGuid: String,
    val username: String? = null,
    val password: String? = null,
    @SerializedName("rtsp_ip_address") val rtspIpAddress: String? = null,
    @SerializedName("rtsp_port") val rtspPort: String? = null,
    @SerializedName("rtsp_video_resource") val rtspVideoResource: String? = null,
    @SerializedName("rtsp_preview_resource") val rtspPreviewResource: String? = null,
    @SerializedName("guid") val cameraId: String? = null,
    @SerializedName("max_premise_retention_days") val mpr: Int? = null,
    @SerializedName("cloud_retention_days") val maxCloudRetentionDays: Int? = null,
    val scene: String? = null
)
