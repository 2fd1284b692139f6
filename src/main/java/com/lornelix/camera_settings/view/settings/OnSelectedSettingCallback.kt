package com.lornelix.camera_settings.view.settings

import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem

/** A tap (or switch change) on a camera settings row. */
interface OnSelectedSettingCallback {
    fun onSelected(item: CameraSettingsItem)
}
