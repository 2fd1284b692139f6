package com.lornelix.core.model.camera

import com.google.gson.annotations.SerializedName as c_2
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

    @c_2("camera_on")
    var enabled: Setting<Int>,

    @c_2("audio_enable")
    var audioEnabled: AudioSetting,

    @c_2("motion_sensitivity")
    var motionSensitivity: Setting<Float>,

    @c_2("motion_size_ratio")
    var motionSizeRatio: Setting<Float>,

    @c_2("motion_boxes_metric_active")
    var motionBoxesEnabled: Setting<Int>,

    @c_2("preview_resolution")
    var previewResolution: SettingWithOptions<Array<String>, String>?,

    @c_2("preview_quality")
    var previewQuality: SettingWithOptions<Array<String>, String>?,

    @c_2("preview_interval_ms")
    var previewUpdateRate: Setting<Int>?,

    @c_2("preview_transmit_mode")
    var previewTransmitMode: SettingWithOptions<Array<String>, String>?,

    @c_2("preview_realtime_bandwidth")
    var previewMaxBandwidth: Setting<Float>?,

    @c_2("video_resolution")
    var videoResolution: SettingWithOptions<Array<String>, String>?,

    @c_2("video_quality")
    var videoQuality: SettingWithOptions<Array<String>, String>?,

    @c_2("video_bitrate")
    var videoBitRate: Setting<Int>?,

    @c_2("video_transmit_mode")
    var videoTransmitMode: SettingWithOptions<Array<String>, String>?,

    @c_2("video_capture_mode")
    var videoCaptureMode: SettingWithOptions<Array<String>, String>?,

    @c_2("retention_days")
    var retentionDays: Setting<Int>?,

    @c_2("cloud_retention_days")
    var cloudRetentionDays: Setting<Int>?,

    @c_2("local_retention_days")
    var localRetentionDays: Setting<Int>?,

    @c_2("rois")
    var rois: MotionRegions?,

    @c_2("dewarp_config")
    var dewarpConfig: DewarpConfig?,

    @c_2("dewarp_composites")
    var dewarpComposites: DewarpComposites?,

    @c_2("camera_io")
    var cameraIO: CameraIO?,

    @c_2("camera_io_output_config")
    var cameraIOOutputConfig: CameraIOConfig?,

    @c_2("camera_io_input_config")
    var cameraIOInputConfig: CameraIOConfig?,

    @c_2("camera_io_output_state")
    var cameraIOOutputState: CameraIOOutputState,

    @c_2("ptz_stations")
    var ptzStations: PtzStations?,

    @c_2("ptz_config")
    var ptzConfigs: PtzConfigs?,

    @c_2("video_config")
    var videoConfigs: VideoConfigs?,

    @c_2("video_bandwidth_factor")
    var videoBandwidthFactor: Setting<Int>?

) : Serializable
