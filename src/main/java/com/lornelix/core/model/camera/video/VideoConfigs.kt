/*
 * Top-level Serializable wrapper whose nullable videoConfig field is tagged with the key "v".
 */
package com.lornelix.core.model.camera.video

import serialization.JsonFieldNameAnnotation
import java.io.Serializable

data class VideoConfigs(
    @field:JsonFieldNameAnnotation("v")
    var videoConfig: VideoConfig?
) : Serializable
