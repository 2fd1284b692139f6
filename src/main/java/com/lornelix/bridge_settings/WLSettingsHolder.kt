package com.lornelix.bridge_settings

import com.lornelix.core.whitelabel.WLSettings

/**
 * Whitelabel settings holder singleton
 */
object WLSettingsHolder {
    /**
     * Reading before any KestrelBridgeSettingsUI is constructed throws
     * UninitializedPropertyAccessException.
     */
    lateinit var wlSettings: WLSettings
}
