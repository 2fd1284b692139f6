/*
 * Carries the single required setting_item argument and converts it to and from a Bundle under the
 * same key. The storage type, Parcelable or Serializable, depends on which interface the
 * BridgeSettingsItem class implements. Both directions throw when it implements neither.
 */
package com.lornelix.bridge_settings.view.analog

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.lornelix.bridge_settings.base_settings_ui.BridgeSettingsItem

import java.io.Serializable

data class BridgeAnalogFragmentArgs(
    val settingItem: BridgeSettingsItem
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the declared class, not on the runtime instance. Parcelable is
        // chosen when both interfaces apply.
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
        fun fromBundle(bundle: Bundle): BridgeAnalogFragmentArgs {
            // Lets the stored item's class be found when the bundle is unpacked.
            bundle.setClassLoader(BridgeAnalogFragmentArgs::class.java.classLoader)
            val __settingItem : BridgeSettingsItem?
            if (bundle.containsKey("setting_item")) {
                if (Parcelable::class.java.isAssignableFrom(BridgeSettingsItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
                    __settingItem = bundle.get("setting_item") as BridgeSettingsItem?
                    if (__settingItem == null) {
                        throw IllegalArgumentException("Argument \"setting_item\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(BridgeSettingsItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"setting_item\" is missing and does not have an android:defaultValue")
            }
            return BridgeAnalogFragmentArgs(__settingItem)
        }
    }
}
