/*
 * Carries the one required CameraSettingsItem argument for the extended text screen and converts
 * it to and from a Bundle under the key "setting_item". toBundle chooses how to store the item by
 * checking at runtime which interface CameraSettingsItem's class implements, and fromBundle reads
 * the same key back, so the key string must match on both sides.
 */
package com.lornelix.camera_settings.view.text

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem
import java.io.Serializable

data class CameraSettingExtendedTextFragmentArgs(
    val settingItem: CameraSettingsItem
) : NavArgs {
    
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type that implements both is stored as
        // Parcelable. A type that implements neither makes the call throw instead of returning a
        // bundle.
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
        fun fromBundle(bundle: Bundle): CameraSettingExtendedTextFragmentArgs {
            // Giving the bundle this class's loader lets it rebuild the item's class when the
            // stored value is unpacked.
            bundle.setClassLoader(CameraSettingExtendedTextFragmentArgs::class.java.classLoader)
            return CameraSettingExtendedTextFragmentArgs(
                if (bundle.containsKey("setting_item")) {
                    if (Parcelable::class.java.isAssignableFrom(CameraSettingsItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(CameraSettingsItem::class.java)
                    ) {
                        // bundle.get returns the value in whichever form it was stored, so this
                        // one read covers both the Parcelable and the Serializable path.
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
