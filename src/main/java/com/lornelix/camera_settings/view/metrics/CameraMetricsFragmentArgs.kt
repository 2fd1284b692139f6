/*
 * Holds the one required navigation argument, a CameraSettingsItem, and converts it to and from a
 * Bundle under the key "setting_item". Both directions pick the storage form by checking which
 * interface the declared type CameraSettingsItem implements, not the runtime object. Both
 * directions throw UnsupportedOperationException when the type implements neither interface.
 */
package com.lornelix.camera_settings.view.metrics

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem
import java.io.Serializable

data class CameraMetricsFragmentArgs(
    val settingItem: CameraSettingsItem
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable.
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

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraMetricsFragmentArgs {
            // Sets the class loader so app classes stored in the bundle can be unmarshalled.
            bundle.setClassLoader(CameraMetricsFragmentArgs::class.java.classLoader)
            val __settingItem : CameraSettingsItem?
            if (bundle.containsKey("setting_item")) {
                if (Parcelable::class.java.isAssignableFrom(CameraSettingsItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
                    // get returns whichever form was stored, and the cast allows null so the next
                    // check can reject it.
                    __settingItem = bundle.get("setting_item") as CameraSettingsItem?
                } else {
                    throw UnsupportedOperationException(CameraSettingsItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, just like a missing key below,
                // since no default value exists.
                if (__settingItem == null) {
                    throw IllegalArgumentException("Argument \"setting_item\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"setting_item\" is missing and does not have an android:defaultValue")
            }
            // __settingItem is non-null here because every other path has thrown.
            return CameraMetricsFragmentArgs(__settingItem)
        }
    }
}
