package com.lornelix.camera_settings.base_settings_ui

/** The kind of a legacy camera settings row (one per CameraSettingsItem subclass). */
enum class CameraSettingsItemType { HEADER, TEXT, EXTENDED_TEXT, SWITCH, OPTIONS, SUB_SETTINGS, ACTION, METRICS, VIEWPORTS, VIEWPORT_EDIT, MOTION, IO, ALERT }
