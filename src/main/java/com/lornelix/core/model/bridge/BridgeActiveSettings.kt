/*
 * Holds a bridge's active settings as Gson maps them from JSON, with each property bound to the
 * key named in its SerializedName annotation.
 */
package com.lornelix.core.model.bridge

import com.lornelix.core.model.device.Setting
import com.google.gson.annotations.SerializedName

/**
 * Generated equals and hashCode compare localDisplayLayoutIds by array reference, not contents, so
 * copies holding equal IDs in separate arrays are unequal; BridgeParameters equality inherits
 * this.
 */
data class BridgeActiveSettings(
    @SerializedName("upnp_enable")
    var upnpEnabled: Setting<Int>?,
    @SerializedName("bandwidth_background")
    var defaultTransmitBandwidth: Setting<Float>?,
    @SerializedName("uplink_shaping_ratio")
    var uplinkShapingRatio: Setting<Float>?,
    @SerializedName("min_bandwidth_mode")
    var minimumBandwidthMode: Setting<Int>?,
    @SerializedName("local_display_enable")
    var localDisplayEnable: Setting<Int>?,
    @SerializedName("http_local_enable")
    var httpLocalEnable: Setting<Int>?,
    @SerializedName("local_display_layout_ids")
    var localDisplayLayoutIds: Array<String>? = null,
    @SerializedName("analog_channel_map")
    var analogChannelMap: Setting<Map<String, Int>>
)
