/*
 * Holds one sub-setting row: a name and its non-null value.
 */
package com.lornelix.bridge_settings.view.subsettings

data class BridgeSubSetting(val name: String, val value: String)
