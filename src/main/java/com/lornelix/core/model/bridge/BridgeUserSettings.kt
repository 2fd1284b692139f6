/*
 * Wraps the bridge's user settings, read from the JSON key "settings".
 */
package com.lornelix.core.model.bridge

import com.google.gson.annotations.SerializedName

data class BridgeUserSettings(
    @SerializedName("settings")
    var userSettings: UserSettings?
)
