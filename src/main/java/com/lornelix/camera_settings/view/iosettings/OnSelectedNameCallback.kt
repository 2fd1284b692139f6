package com.lornelix.camera_settings.view.iosettings

import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem

/** The I/O settings rows' taps: an item to open (alert users/modes, a text entry) and an output's Test button. */
interface OnSelectedNameCallback {
    fun onSelected(item: CameraSettingsItem)
    fun onTestBtnClicked(outputName: String, position: Int)
}
