/*
 * Carries the setting item into the layouts-on-display fragment inside a Bundle, under the key
 * "setting_item". toBundle and fromBundle must use the same key. Each chooses Parcelable or
 * Serializable handling by checking whether the BridgeSettingsItem type implements it, and throws
 * UnsupportedOperationException when the type implements neither.
 */
package com.lornelix.bridge_settings.view.layouts_on_display

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.lornelix.bridge_settings.base_settings_ui.BridgeSettingsItem

import java.io.Serializable

data class BridgeSettingLayoutsOnDisplayFragmentArgs(
    val settingItem: BridgeSettingsItem
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both is stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
            result.putParcelable("setting_item", this.settingItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
            result.putSerializable("setting_item", this.settingItem as Serializable)
        } else {
            throw UnsupportedOperationException(BridgeSettingsItem::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BridgeSettingLayoutsOnDisplayFragmentArgs {
            // Uses this class's loader so the stored item's own class can be recreated when the
            // bundle is unpacked.
            bundle.classLoader = BridgeSettingLayoutsOnDisplayFragmentArgs::class.java.classLoader
            val __settingItem : BridgeSettingsItem?
            if (bundle.containsKey("setting_item")) {
                if (Parcelable::class.java.isAssignableFrom(BridgeSettingsItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
                    // bundle.get returns the value whichever form it was stored in, so a single
                    // cast covers both cases.
                    __settingItem = bundle.get("setting_item") as BridgeSettingsItem?
                } else {
                    throw UnsupportedOperationException(BridgeSettingsItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null throws IllegalArgumentException, as a
                // missing key does below, because settingItem is non-null.
                if (__settingItem == null) {
                    throw IllegalArgumentException("Argument \"setting_item\" is marked as non-null " +
                        "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"setting_item\" is missing " +
                        "and does not have an android:defaultValue")
            }
            return BridgeSettingLayoutsOnDisplayFragmentArgs(__settingItem)
        }
    }
}
