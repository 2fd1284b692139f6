package com.lornelix.core.model.bridge.request

import com.google.gson.annotations.SerializedName

/**
 * Model to wrap bridge settings for a delete request.
 */
data class BridgeSettingsDelete(
    @SerializedName("settings")
    var removeStandardBandwidth: BridgeSettingsRequest
)
