/*
 * Builds the navigation action from the IO settings screen to the camera alert entry screen,
 * carrying one CameraSettingsItem. The outer constructor and the action class are private, so
 * callers obtain a NavDirections only through the companion factory. The action pairs a fixed
 * action id with a Bundle under "setting_item", chosen Parcelable-before-Serializable as in
 * CameraIOSettingsFragmentArgs.toBundle.
 */
package com.lornelix.camera_settings.view.iosettings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lornelix.core.R
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem
import java.io.Serializable

class CameraIOSettingsFragmentDirections private constructor() {

    /**
     * As a data class, two actions holding equal settingItem values compare equal.
     */
    private data class ActionIoSettingsScreenToCameraAlertEntryScreen(val settingItem: CameraSettingsItem) :
        NavDirections {
        override val actionId = R.id.action_ioSettingsScreen_to_cameraAlertEntryScreen

        override val arguments: Bundle
            get() {
                // A fresh Bundle is built on every read of arguments.
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
                    result.putParcelable("setting_item", this.settingItem as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
                    result.putSerializable("setting_item", this.settingItem as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        CameraSettingsItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    companion object {
        fun actionIoSettingsScreenToCameraAlertEntryScreen(settingItem: CameraSettingsItem): NavDirections =
            ActionIoSettingsScreenToCameraAlertEntryScreen(settingItem)
    }
}
