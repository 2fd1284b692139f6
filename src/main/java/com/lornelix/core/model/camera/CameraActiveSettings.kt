package com.lornelix.core.model.camera

import com.google.gson.annotations.SerializedName
import com.lornelix.core.model.camera.dewarp.DewarpComposites
import com.lornelix.core.model.camera.dewarp.DewarpConfig
import com.lornelix.core.model.camera.motion.MotionRegions
import com.lornelix.core.model.camera.ptz.PtzConfigs
import com.lornelix.core.model.camera.ptz.PtzStations
import com.lornelix.core.model.camera.video.VideoConfigs
import com.lornelix.core.model.device.AudioSetting
import com.lornelix.core.model.device.Setting
import com.lornelix.core.model.device.SettingWithOptions
import java.io.Serializable

/**
 * Represents the active settings of a camera
 *
 */
data class CameraActiveSettings(

    @SerializedName("camera_on")
    var enabled: Setting<Int>,

    @SerializedName("audio_enable")
    var audioEnabled: AudioSetting,

    @SerializedName("motion_sensitivity")
    var motionSensitivity: Setting<Float>,

    @SerializedName("motion_size_ratio")
    var motionSizeRatio: Setting<Float>,

    @SerializedName("motion_boxes_metric_active")
    var motionBoxesEnabled: Setting<Int>,

    @SerializedName("preview_resolution")
    var previewResolution: SettingWithOptions<Array<String>, String>?,

    @SerializedName("preview_quality")
    var previewQuality: SettingWithOptions<Array<String>, String>?,

    @SerializedName("preview_interval_ms")
    var previewUpdateRate: Setting<Int>?,

    @SerializedName("preview_transmit_mode")
    var previewTransmitMode: SettingWithOptions<Array<String>, String>?,

    @SerializedName("preview_realtime_bandwidth")
    var previewMaxBandwidth: Setting<Float>?,

    @SerializedName("video_resolution")
    var videoResolution: SettingWithOptions<Array<String>, String>?,

    @SerializedName("video_quality")
    var videoQuality: SettingWithOptions<Array<String>, String>?,

    @SerializedName("video_bitrate")
    var videoBitRate: Setting<Int>?,

    @SerializedName("video_transmit_mode")
    var videoTransmitMode: SettingWithOptions<Array<String>, String>?,

    @SerializedName("video_capture_mode")
    var videoCaptureMode: SettingWithOptions<Array<String>, String>?,

    @SerializedName("retention_days")
    var retentionDays: Setting<Int>?,

    @SerializedName("cloud_retention_days")
    var cloudRetentionDays: Setting<Int>?,

    @SerializedName("local_retention_days")
    var localRetentionDays: Setting<Int>?,

    @SerializedName("rois")
    var rois: MotionRegions?,

    @SerializedName("dewarp_config")
    var dewarpConfig: DewarpConfig?,

    @SerializedName("dewarp_composites")
    var dewarpComposites: DewarpComposites?,

    @SerializedName("camera_io")
    var cameraIO: CameraIO?,

    @SerializedName("camera_io_output_config")
    var cameraIOOutputConfig: CameraIOConfig?,

    @SerializedName("camera_io_input_config")
    var cameraIOInputConfig: CameraIOConfig?,

    @SerializedName("camera_io_output_state")
    var cameraIOOutputState: CameraIOOutputState,

    @SerializedName("ptz_stations")
    var ptzStations: PtzStations?,

    @SerializedName("ptz_config")
    var ptzConfigs: PtzConfigs?,

    @SerializedName("video_config")
    var videoConfigs: VideoConfigs?,

    @SerializedName("video_bandwidth_factor")
    var videoBandwidthFactor: Setting<Int>?

) : Serializable
