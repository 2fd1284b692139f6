/*
 * Holds a name and a number; Gson reads name from sample_obj_name.
 */
package com.lornelix.core.live_video.network.model

import com.google.gson.annotations.SerializedName

data class SampleObjectDto(
    @SerializedName("sample_obj_name")
    var name: String,
    var number: Int,
)
