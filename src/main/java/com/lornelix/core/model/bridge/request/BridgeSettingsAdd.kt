package com.lornelix.core.model.bridge.request

import com.google.gson.annotations.SerializedName

/**
 * Model to wrap bridge settings for an add request.
 */
data class BridgeSettingsAdd(
    @SerializedName("settings")
    var bridgeParameters: BridgeSettingsRequest
)
