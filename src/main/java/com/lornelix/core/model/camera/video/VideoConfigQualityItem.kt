/*
 * Serializable item that holds a kbps value as a String, not as a number.
 */
package com.lornelix.core.model.camera.video

import serialization.JsonFieldNameAnnotation
import java.io.Serializable

data class VideoConfigQualityItem(
    @field:JsonFieldNameAnnotation("kbps")
    var kbps: String
) : Serializable
