/*
 * Moves the single CameraSettingsItem argument of the IO settings screen into and out of a Bundle
 * under the key "setting_item". toBundle stores it as Parcelable or Serializable, whichever
 * CameraSettingsItem implements. fromBundle reads the same key back and throws
 * IllegalArgumentException when the key is absent or its value is null, so the key must stay
 * identical in both methods for a round trip to work.
 */
package com.lornelix.camera_settings.view.iosettings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem
import java.io.Serializable

data class CameraIOSettingsFragmentArgs(
    val settingItem: CameraSettingsItem,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type implementing both is always stored
        // with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
            result.putParcelable("setting_item", this.settingItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
            result.putSerializable("setting_item", this.settingItem as Serializable)
        } else {
            throw UnsupportedOperationException(
                CameraSettingsItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraIOSettingsFragmentArgs {
            // The class loader is set before any read so a Parcelable value can be rebuilt from
            // this module's classes.
            bundle.classLoader = CameraIOSettingsFragmentArgs::class.java.classLoader
            if (bundle.containsKey("setting_item")) {
                if (!Parcelable::class.java.isAssignableFrom(CameraSettingsItem::class.java) &&
                    !Serializable::class.java.isAssignableFrom(CameraSettingsItem::class.java)
                ) {
                    throw UnsupportedOperationException(
                        CameraSettingsItem::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // bundle.get returns the stored object however it was put, so one cast covers both
                // storage paths; a value of another type fails here with ClassCastException.
                val settingItem = bundle.get("setting_item") as CameraSettingsItem?
                if (settingItem == null) {
                    throw IllegalArgumentException("Argument \"setting_item\" is marked as non-null but was passed a null value.")
                } else {
                    return CameraIOSettingsFragmentArgs(settingItem)
                }
            } else {
                // No default exists, so a bundle lacking the key always throws.
                throw IllegalArgumentException("Required argument \"setting_item\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
