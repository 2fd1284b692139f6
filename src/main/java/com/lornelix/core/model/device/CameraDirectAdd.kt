/*
 * Camera name and MAC address, mapped to JSON keys through Gson field annotations.
 */
package com.lornelix.core.model.device

import com.google.gson.annotations.SerializedName

data class CameraDirectAdd(
    @field:SerializedName("name")
    val cameraName: String,
    @field:SerializedName("macAddress")
    val macAddress: String,
    @field:SerializedName("registrationStrategy")
    val registrationStrategy: String = "cameraDirect"
)
