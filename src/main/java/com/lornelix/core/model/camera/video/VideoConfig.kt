/*
 * Serializable holder that wraps one VideoQualitySettings value under the key string
 * "video_quality_settings".
 */
package com.lornelix.core.model.camera.video

import serialization.JsonFieldNameAnnotation
import java.io.Serializable

data class VideoConfig(
    @field:JsonFieldNameAnnotation("video_quality_settings")
    var videoQualitySettings: VideoQualitySettings
) : Serializable
