/*
 * Groups four VideoConfigQualityItem tiers, each tagged with its key string. getQuality in
 * VideoConfigsKt selects one tier by that same string.
 */
package com.lornelix.core.model.camera.video

import serialization.JsonFieldNameAnnotation
import java.io.Serializable

data class VideoConfigQualities(
    @field:JsonFieldNameAnnotation("high")
    var high: VideoConfigQualityItem,
    @field:JsonFieldNameAnnotation("med")
    var med: VideoConfigQualityItem,
    @field:JsonFieldNameAnnotation("max-fps")
    var maxFps: VideoConfigQualityItem,
    @field:JsonFieldNameAnnotation("low")
    var low: VideoConfigQualityItem
) : Serializable
