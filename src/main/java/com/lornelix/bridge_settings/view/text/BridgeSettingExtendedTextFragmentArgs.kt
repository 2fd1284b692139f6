/*
 * Carries the setting item between navigation destinations as a Bundle entry under the key
 * "setting_item". It chooses Parcelable or Serializable storage by what BridgeSettingsItem
 * implements. toBundle writes the entry and fromBundle reads it back, rejecting a missing or null
 * entry.
 */
package com.lornelix.bridge_settings.view.text

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lornelix.bridge_settings.base_settings_ui.BridgeSettingsItem
import java.io.Serializable

data class BridgeSettingExtendedTextFragmentArgs(
    val settingItem: BridgeSettingsItem,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared type BridgeSettingsItem, not the runtime object, so every
        // subtype is stored the same way; Parcelable wins when both apply.
        if (Parcelable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
            result.putParcelable("setting_item", this.settingItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
            result.putSerializable("setting_item", this.settingItem as Serializable)
        } else {
            throw UnsupportedOperationException(
                BridgeSettingsItem::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BridgeSettingExtendedTextFragmentArgs {
            // Uses this class's loader so the app's own item classes can be unmarshalled from the
            // bundle.
            bundle.setClassLoader(BridgeSettingExtendedTextFragmentArgs::class.java.classLoader)
            val __settingItem : BridgeSettingsItem?
            if (bundle.containsKey("setting_item")) {
                if (Parcelable::class.java.isAssignableFrom(BridgeSettingsItem::class.java) ||
					Serializable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
                    // A value of another type makes this cast throw ClassCastException; a stored
                    // null passes through to the check below.
                    __settingItem = bundle.get("setting_item") as BridgeSettingsItem?
                } else {
                    throw UnsupportedOperationException(BridgeSettingsItem::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__settingItem == null) {
                    throw IllegalArgumentException("Argument \"setting_item\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The argument has no default, so a bundle without the key is rejected rather than
                // filled in.
                throw IllegalArgumentException("Required argument \"setting_item\" is missing and does not have an android:defaultValue")
            }
            return BridgeSettingExtendedTextFragmentArgs(__settingItem)
        }
    }
}
