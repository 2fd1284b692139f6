/*
 * Holds camera details read from JSON with Gson, where each @SerializedName key maps to a
 * differently named property, such as version to firmware. Implementing Serializable lets
 * instances pass through Java serialization.
 */
package com.lornelix.core.model.camera

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and keys missing from
 * the JSON keep their defaults; only globalIp defaults to null.
 */
data class CameraInformation(
    @SerializedName("r_make")
    val manufacturer: String = "",
    @SerializedName("model")
    val model: String = "",
    @SerializedName("version")
    val firmware: String = "",
    @SerializedName("mac")
    val mac: String = "",
    @SerializedName("ipaddr")
    val ip: String = "",
    @SerializedName("esn")
    val esn: String = "",
    @SerializedName("bridgeid")
    val bridge: String = "",
    @SerializedName("admin_user")
    val adminUser: String = "",
    @SerializedName("admin_password")
    val adminPassword: String = "",
    @SerializedName("status")
    val cameraStatus: String = "",
    @SerializedName("class")
    val type: String = "",
    @SerializedName("origin_ip")
    val globalIp: String? = null
) : Serializable {

    companion object {
        const val MULTIVIEW_CAMERA = "multiview_camera"
    }
}
