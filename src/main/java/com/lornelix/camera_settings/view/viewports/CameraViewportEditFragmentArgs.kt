/*
 * Holds the CameraSettingsItem that the viewport edit screen needs. It packs the item into a
 * Bundle for navigation and unpacks it when the screen starts. Both directions use the
 * "setting_item" key, and each picks the storage form by checking at runtime whether
 * CameraSettingsItem implements Parcelable or Serializable.
 */
package com.lornelix.camera_settings.view.viewports

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem
import java.io.Serializable

data class CameraViewportEditFragmentArgs(
    val settingItem: CameraSettingsItem
) : NavArgs {
    
    fun toBundle(): Bundle {
        val result = Bundle()
        // Example: if CameraSettingsItem implements only Serializable, this check fails and
        // putSerializable stores the item. With neither interface, an
        // UnsupportedOperationException ends the call.
        if (Parcelable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
            result.putParcelable("setting_item", this.settingItem as Parcelable)
        } else
        if (Serializable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
            result.putSerializable("setting_item", this.settingItem as Serializable)
        } else throw UnsupportedOperationException(CameraSettingsItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraViewportEditFragmentArgs {
            // The class loader must be set before the get below, or the bundle may fail to resolve
            // the item's class when it unpacks the value.
            bundle.setClassLoader(CameraViewportEditFragmentArgs::class.java.classLoader)
            return CameraViewportEditFragmentArgs(
                if (bundle.containsKey("setting_item")) {
                    if (Parcelable::class.java.isAssignableFrom(CameraSettingsItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(CameraSettingsItem::class.java)
                    ) {
                        bundle.get("setting_item") as CameraSettingsItem?
                    } else {
                        throw UnsupportedOperationException(CameraSettingsItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"setting_item\" is missing and does not have an android:defaultValue")
                }
                ?: throw IllegalArgumentException("Argument \"setting_item\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
