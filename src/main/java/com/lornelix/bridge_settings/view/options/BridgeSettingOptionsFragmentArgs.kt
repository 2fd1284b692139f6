/*
 * Passes a bridge name and a settings item between navigation destinations by writing them into a
 * Bundle and reading them back. toBundle stores each value under a fixed key, and fromBundle reads
 * the same keys, so the key strings in both methods must stay in step. The settings item is stored
 * as Parcelable or Serializable depending on what BridgeSettingsItem's class implements.
 * fromBundle throws rather than returning partial arguments when a key is missing or holds null,
 * and both methods throw if the class is neither Parcelable nor Serializable.
 */
package com.lornelix.bridge_settings.view.options

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lornelix.bridge_settings.base_settings_ui.BridgeSettingsItem
import java.io.Serializable

data class BridgeSettingOptionsFragmentArgs(
    val bridgeName: String,
    val settingItem: BridgeSettingsItem
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("bridge_name", this.bridgeName)
        // The check is on the declared class, not the instance, so every call takes the same
        // branch; Parcelable wins if the class implements both.
        if (Parcelable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
            result.putParcelable("setting_item", this.settingItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
            result.putSerializable("setting_item", this.settingItem as Serializable)
        } else {
            throw UnsupportedOperationException(BridgeSettingsItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BridgeSettingOptionsFragmentArgs {
            // Setting the loader before any read lets the bundle resolve the app's own
            // BridgeSettingsItem class when it unparcels.
            bundle.classLoader = BridgeSettingOptionsFragmentArgs::class.java.classLoader
            val __bridgeName: String?
            if (bundle.containsKey("bridge_name")) {
                __bridgeName = bundle.getString("bridge_name")
                // A present key with a null value, as after putString("bridge_name", null), is
                // rejected here rather than passed on.
                if (__bridgeName == null) {
                    throw IllegalArgumentException("Argument \"bridge_name\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bridge_name\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("setting_item")) {
                if (!Parcelable::class.java.isAssignableFrom(BridgeSettingsItem::class.java) && !Serializable::class.java.isAssignableFrom(
                        BridgeSettingsItem::class.java
                    )
                ) {
                    throw UnsupportedOperationException(BridgeSettingsItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A raw read by key covers both storage forms; a value of another type fails on
                // this cast with ClassCastException, not IllegalArgumentException.
                val __settingItem = bundle["setting_item"] as BridgeSettingsItem?
                if (__settingItem == null) {
                    throw IllegalArgumentException("Argument \"setting_item\" is marked as non-null but was passed a null value.")
                } else {
                    return BridgeSettingOptionsFragmentArgs(__bridgeName, __settingItem)
                }
            } else {
                throw IllegalArgumentException("Required argument \"setting_item\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
