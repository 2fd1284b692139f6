/*
 * Holds bridge settings as nullable, mutable properties that Gson maps to and from JSON through
 * each @SerializedName key. Every property defaults to null, so a caller can build an instance
 * holding only the settings it sets. Equality and hashing are written by hand because a data class
 * compares array properties by reference.
 */
package com.lornelix.core.model.bridge.request

import com.google.gson.annotations.SerializedName

/**
 * Flags such as bridge_on, display_audio_enabled and upnp_enable are typed Int rather than
 * Boolean, so their JSON values are numbers; standardBandwidth and uplinkShapingRatio are Any?, so
 * Gson writes whichever runtime type is assigned to them.
 */
data class BridgeSettingsRequest(
    @SerializedName("bridge_on") var enabled: Int? = null,
    @SerializedName("username") var username: String? = null,
    @SerializedName("password") var password: String? = null,
    @SerializedName("notes") var notes: String? = null,
    @SerializedName("cloud_retention_days") var cloudSetting: Int? = null,
    @SerializedName("preview_resolution") var previewResolution: String? = null,
    @SerializedName("preview_quality") var previewQuality: String? = null,
    @SerializedName("preview_aspect_ratio") var previewAspectRatio: String? = null,
    @SerializedName("preview_interval_ms") var previewUpdateRate: Int? = null,
    @SerializedName("preview_transmit_mode") var previewTransmitMode: String? = null,
    @SerializedName("preview_realtime_bandwidth") var previewMaxBandwidth: Float? = null,
    @SerializedName("video_resolution") var videoResolution: String? = null,
    @SerializedName("video_quality") var videoQuality: String? = null,
    @SerializedName("video_bitrate") var videoBitrate: Int? = null,
    @SerializedName("video_transmit_mode") var videoTransmitMode: String? = null,
    @SerializedName("video_capture_mode") var videoCaptureMode: String? = null,
    @SerializedName("display_audio_enabled") var audioEnabled: Int? = null,
    @SerializedName("site_name") var siteName: String? = null,
    @SerializedName("scene") var scene: String? = null,
    @SerializedName("street_address") var streetAddress: String? = null,
    @SerializedName("floor") var floor: Int? = null,
    @SerializedName("latitude") var latitude: Float? = null,
    @SerializedName("location_type") var locationType: String? = null,
    @SerializedName("longitude") var longitude: Float? = null,
    @SerializedName("azimuth") var azimuth: Float? = null,
    @SerializedName("range") var range: Float? = null,
    @SerializedName("bandwidth_background") var standardBandwidth: Any? = null,
    @SerializedName("uplink_shaping_ratio") var uplinkShapingRatio: Any? = null,
    @SerializedName("min_bandwidth_mode") var minimumBandwidthMode: Int? = null,
    @SerializedName("upnp_enable") var UPNPenabled: Int? = null,
    @SerializedName("when") var scheduledBandwidth: String? = null,
    @SerializedName("local_display_enable") var localDisplayEnable: Int? = null,
    @SerializedName("http_local_enable") var httpLocalEnable: Int? = null,
    @SerializedName("local_display_layout_ids") var localDisplayLayoutIds: Array<String>? = null,
    @SerializedName("analog_inputs_ignored") var analogInputsIgnored: Array<String>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class check rejects null and every other class, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as BridgeSettingsRequest

        // Both arrays null counts as equal and only one null as unequal; otherwise contentEquals
        // needs the same length and the same elements in order, so ["1","2"] matches ["1","2"] but
        // not ["2","1"].
        if (analogInputsIgnored != null) {
            if (other.analogInputsIgnored == null) return false
            if (!analogInputsIgnored.contentEquals(other.analogInputsIgnored)) return false
        } else if (other.analogInputsIgnored != null) return false

        return true
    }

    // Hashes the same array content that equals compares, so equal instances get equal hash codes;
    // a null array hashes to 0.
    override fun hashCode(): Int {
        return analogInputsIgnored?.contentHashCode() ?: 0
    }
}
