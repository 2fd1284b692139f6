/*
 * Gson model for a single-object reply, mapping the JSON keys "success" and "obj" onto a flag and
 * one SampleObjectDto.
 */
package com.lornelix.core.live_video.network.responses

import com.lornelix.core.live_video.network.model.SampleObjectDto
import com.google.gson.annotations.SerializedName

data class SampleObjectResponse(
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("obj")
    var sampleObject: SampleObjectDto
)
