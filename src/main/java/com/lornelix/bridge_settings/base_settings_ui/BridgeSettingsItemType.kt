package com.lornelix.bridge_settings.base_settings_ui

/** The kind of a legacy settings row (one per BridgeSettingsItem subclass). */
enum class BridgeSettingsItemType { HEADER, CLICK, TEXT, EXTENDED_TEXT, SWITCH, OPTIONS, SUB_SETTINGS, ACTION, TRANSMIT_BANDWIDTH, LAYOUT_ON_DISPLAY, METRICS, ANALOG }

/** What an action row does to the bridge. */
enum class ActionItemType { TURN_ON_ALL_CAMERAS, TURN_OFF_ALL_CAMERAS, DELETE_BRIDGE }

/** The transmit-bandwidth modes: a share of the available uplink, a fixed rate, or the minimum. */
enum class BridgeBandwidthSettingType { PERCENTAGE_OF_AVAILABLE, FIXED, MINIMUM_BW_MODE }
