package com.lornelix.core.model.camera.request

import com.lornelix.core.model.camera.CameraIOConfig
import com.lornelix.core.model.camera.CameraIOOutputState
import com.lornelix.core.model.camera.CameraSchedule
import com.lornelix.core.model.camera.dewarp.Composite
import com.lornelix.core.model.camera.dewarp.DewarpConfig
import com.google.gson.annotations.SerializedName

/**
 * Update camera settings
 */
data class SettingsRequest(
    @SerializedName("camera_on") var enabled: Int? = null,
    @SerializedName("username") var username: String? = null,
    @SerializedName("password") var password: String? = null,
    @SerializedName("notes") var notes: String? = null,
    @SerializedName("cloud_retention_days") var cloudSetting: Int? = null,
    @SerializedName("preview_only_cloud_retention") var previewOnlyCloudRetention: Int? = null,
    @SerializedName("preview_resolution") var previewResolution: String? = null,
    @SerializedName("preview_quality") var previewQuality: String? = null,
    @SerializedName("preview_aspect_ratio") var previewAspectRatio: String? = null,
    @SerializedName("preview_interval_ms") var previewUpdateRate: Int? = null,
    @SerializedName("preview_transmit_mode") var previewTransmitMode: String? = null,
    @SerializedName("preview_realtime_bandwidth") var previewMaxBandwidth: Float? = null,
    @SerializedName("video_resolution") var videoResolution: String? = null,
    @SerializedName("video_quality") var videoQuality: String? = null,
    @SerializedName("video_bitrate") var videoBitrate: Int? = null,
    @SerializedName("video_transmit_mode") var videoTransmitMode: String? = null,
    @SerializedName("video_capture_mode") var videoCaptureMode: String? = null,
    @SerializedName("display_audio_enabled") var audioEnabled: Int? = null,
    @SerializedName("site_name") var siteName: String? = null,
    @SerializedName("scene") var scene: String? = null,
    @SerializedName("street_address") var streetAddress: String? = null,
    @SerializedName("floor") var floor: Int? = null,
    @SerializedName("latitude") var latitude: Float? = null,
    @SerializedName("longitude") var longitude: Float? = null,
    @SerializedName("azimuth") var azimuth: Float? = null,
    @SerializedName("range") var range: Float? = null,
    @SerializedName("dewarp_config") var dewarpConfig: DewarpConfig? = null,
    @SerializedName("dewarp_composites") var dewarpComposites: Map<String, Composite>? = null,
    @SerializedName("camera_io_input_config") var inputConfig: Map<String, CameraIOConfig.CameraIOConfigEntry>? = null,
    @SerializedName("camera_io_output_config") var outputConfig: Map<String, CameraIOConfig.CameraIOConfigEntry>? = null,
    @SerializedName("camera_io_output_state") var outputState: Map<String, CameraIOOutputState.CameraIOState>? = null,
    @SerializedName("alerts") var alerts: Map<String, CameraSchedule.AlertObj>? = null,
    @SerializedName("schedules") var schedules: Map<String, CameraSchedule>? = null,
    @SerializedName("alert_notifications") var alertNotifications: Map<String, List<String>>? = null,
    @SerializedName("alert_modes") var alertModes: Map<String, List<String>>? = null,
    @SerializedName("alert_levels") var alertLevels: Map<String, List<String>>? = null,
    @SerializedName("alert_throttle_types") var alertThrottleTypes: Map<String, Int>? = null,
    @SerializedName("alert_throttle_seconds") var alertThrottleSeconds: Map<String, Int>? = null,
    @SerializedName("alert_throttle_hour_limits") var alertThrottleHourLimits: Map<String, Int>? = null
)
