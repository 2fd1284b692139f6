/*
 * Builds the navigation action from the viewports screen to the viewport edit screen and packs the
 * chosen setting item into the action's argument bundle. The private constructor leaves the
 * companion factory as the only way to create directions. The NavDirections it returns pairs the
 * action id with that bundle.
 */
package com.lornelix.camera_settings.view.viewports

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lornelix.core.R
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem
import java.io.Serializable

class CameraViewportsFragmentDirections private constructor() {
    /**
     * As a data class, two directions built from equal setting items compare as equal.
     */
    private data class ActionViewportsScreenToViewportEditScreen(
        val settingItem: CameraSettingsItem
    ) : NavDirections {
        override val actionId: Int = R.id.action_viewportsScreen_to_viewportEditScreen

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
                    result.putParcelable("setting_item", this.settingItem as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
                    result.putSerializable("setting_item", this.settingItem as Serializable)
                } else {
                    throw UnsupportedOperationException(CameraSettingsItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionViewportsScreenToViewportEditScreen(settingItem: CameraSettingsItem): NavDirections
                = ActionViewportsScreenToViewportEditScreen(settingItem)
    }
}
