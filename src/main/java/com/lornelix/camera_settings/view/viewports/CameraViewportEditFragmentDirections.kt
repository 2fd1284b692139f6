/*
 * Builds the navigation actions that leave the viewport edit screen. One goes to the options
 * screen and carries a camera name and a setting item; the other goes to the extended text screen
 * and carries only the setting item. Callers use the two companion factories, which hide the
 * private action classes behind NavDirections. The navigation component then reads actionId and
 * arguments. The keys written here must match the keys read on the receiving side, such as
 * "setting_item" in CameraSettingExtendedTextFragmentArgs.fromBundle.
 */
package com.lornelix.camera_settings.view.viewports

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lornelix.core.R
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated; it only groups the nested actions
 * and the companion factories.
 */
class CameraViewportEditFragmentDirections private constructor() {
    private data class ActionViewportEditScreenToOptionsScreen(
        val cameraName: String,
        val settingItem: CameraSettingsItem
    ) : NavDirections {
        /**
         * This resource ID selects which action in the navigation graph runs.
         */
        override val actionId: Int = R.id.action_viewportEditScreen_to_optionsScreen

        /**
         * The casts that this warning is about are reached only after the isAssignableFrom check
         * confirms the interface.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // Each read of arguments builds a new Bundle, so changes to one returned bundle do
                // not affect later reads.
                val result = Bundle()
                // The camera name goes in as a plain string under "camera_name", next to the item
                // stored under "setting_item".
                result.putString("camera_name", this.cameraName)
                if (Parcelable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
                    result.putParcelable("setting_item", this.settingItem as Parcelable)
                } else
                if (Serializable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
                    result.putSerializable("setting_item", this.settingItem as Serializable)
                } else throw UnsupportedOperationException(CameraSettingsItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                return result
            }
    }

    private data class ActionViewportEditScreenToExtendedTextScreen(
        val settingItem: CameraSettingsItem
    ) : NavDirections {
        /**
         * This action carries only the setting item, so its bundle holds the single "setting_item"
         * key.
         */
        override val actionId: Int = R.id.action_viewportEditScreen_to_extendedTextScreen

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
                    result.putParcelable("setting_item", this.settingItem as Parcelable)
                } else
                if (Serializable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
                    result.putSerializable("setting_item", this.settingItem as Serializable)
                } else throw UnsupportedOperationException(CameraSettingsItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                return result
            }
    }

    companion object {
        /**
         * The factories return the NavDirections interface, so callers can navigate without seeing
         * the concrete action class.
         */
        fun actionViewportEditScreenToOptionsScreen(cameraName: String, settingItem:
                CameraSettingsItem): NavDirections = ActionViewportEditScreenToOptionsScreen(cameraName, settingItem)

        fun actionViewportEditScreenToExtendedTextScreen(settingItem: CameraSettingsItem): NavDirections =
                ActionViewportEditScreenToExtendedTextScreen(settingItem)
    }
}
