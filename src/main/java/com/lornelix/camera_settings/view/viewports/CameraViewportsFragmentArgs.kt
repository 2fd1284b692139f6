/*
 * Converts the single setting item argument of the viewports screen between a Bundle and a typed
 * object. toBundle writes it under the key "setting_item" and fromBundle reads it back from that
 * same key. Whether it is stored as Parcelable or Serializable depends on the declared
 * CameraSettingsItem class, not the runtime instance. A missing or null value in fromBundle ends
 * in IllegalArgumentException.
 */
package com.lornelix.camera_settings.view.viewports

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem
import java.io.Serializable

data class CameraViewportsFragmentArgs(
    val settingItem: CameraSettingsItem
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as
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
        fun fromBundle(bundle: Bundle): CameraViewportsFragmentArgs {
            // Setting the class loader lets the bundle resolve the app's CameraSettingsItem
            // classes when it reads the stored value.
            bundle.classLoader = CameraViewportsFragmentArgs::class.java.classLoader
            val __settingItem : CameraSettingsItem
            if (bundle.containsKey("setting_item")) {
                if (Parcelable::class.java.isAssignableFrom(CameraSettingsItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
                    // A stored null comes back as null and is turned into an exception here,
                    // because the argument is declared non-null.
                    __settingItem = bundle.get("setting_item") as CameraSettingsItem?
                            ?: throw IllegalArgumentException("Argument \"setting_item\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(CameraSettingsItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"setting_item\" is missing and does not have an android:defaultValue")
            }
            return CameraViewportsFragmentArgs(__settingItem)
        }
    }
}
