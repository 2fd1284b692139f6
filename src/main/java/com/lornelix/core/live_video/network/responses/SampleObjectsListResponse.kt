/*
 * Gson model for a list reply, where "success" and "count" fill the flag and count and the
 * "results" array becomes a list of SampleObjectDto.
 */
package com.lornelix.core.live_video.network.responses

import com.lornelix.core.live_video.network.model.SampleObjectDto
import com.google.gson.annotations.SerializedName

data class SampleObjectsListResponse(
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("count")
    var count: Int,
    @SerializedName("results")
    var sampleObjects: List<SampleObjectDto>
)
