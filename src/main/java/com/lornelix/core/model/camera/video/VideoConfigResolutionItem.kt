/*
 * Pairs integer width and height with a VideoConfigQualities set. getResolution picks one of these
 * items from VideoQualitySettings.
 */
package com.lornelix.core.model.camera.video

import serialization.JsonFieldNameAnnotation
import java.io.Serializable

data class VideoConfigResolutionItem(
    @field:JsonFieldNameAnnotation("h")
    var height: Int,
    @field:JsonFieldNameAnnotation("quality")
    var items: VideoConfigQualities,
    @field:JsonFieldNameAnnotation("w")
    var width: Int
) : Serializable
