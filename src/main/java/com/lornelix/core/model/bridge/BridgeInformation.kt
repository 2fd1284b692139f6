package com.lornelix.core.model.bridge

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because Gson leaves any key missing from the response as null, so
 * readers must handle each value being absent.
 */
data class BridgeInformation(
    /**
     * Manufacturer of the bridge device
     */
    @SerializedName("r_make")
    val manufacturer: String?,

    /**
     * Bridge model name
     */
    @SerializedName("model")
    val model: String?,

    /**
     * Bridge Mac Address.
     */
    @SerializedName("mac")
    val mac: String?,

    /**
     * IP address of the bridge device
     */
    @SerializedName("ipaddr")
    val ip: String?,

    @SerializedName("ssn")
    val ssn: String?,

    /**
     * Bridge device serial number
     */
    @SerializedName("esn")
    val esn: String?,

    /**
     * Status of the bridge as provided by the backend
     */
    @SerializedName("status")
    val status: String?
)
