/*
 * Carries the one required settingItem argument between navigation destinations by packing it into
 * a Bundle under the "setting_item" key and reading it back. toBundle and fromBundle must agree on
 * that key. Both also check at runtime whether BridgeSettingsItem is Parcelable or Serializable,
 * and they fail the same way when it is neither.
 */
package com.lornelix.bridge_settings.view.transmit_bandwidth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lornelix.bridge_settings.base_settings_ui.BridgeSettingsItem
import java.io.Serializable

/**
 * Use for reading the arguments(We use the android Navigation Architecture Component)
 */
data class BridgeSettingsTransmitBandwidthFragmentArgs(val settingItem: BridgeSettingsItem) : NavArgs {
    /**
     * The storage form is chosen from the declared BridgeSettingsItem type, not from the runtime
     * instance, so every item takes the same path. Parcelable is checked first, so it wins when
     * the type is both.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
            result.putParcelable("setting_item", this.settingItem as Parcelable)
        } else {
            // This is reached only when the type is not Parcelable; if it is not Serializable
            // either, no Bundle is returned and the call throws.
            if (!Serializable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
                throw UnsupportedOperationException(BridgeSettingsItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putSerializable("setting_item", this.settingItem as Serializable)
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BridgeSettingsTransmitBandwidthFragmentArgs {
            // The Bundle gets this class's loader before any read, so it can rebuild the stored
            // item's class when it unparcels the value.
            bundle.classLoader = BridgeSettingsTransmitBandwidthFragmentArgs::class.java.classLoader
            val settingItem: BridgeSettingsItem
            if (bundle.containsKey("setting_item")) {
                if (!Parcelable::class.java.isAssignableFrom(BridgeSettingsItem::class.java) && !Serializable::class.java.isAssignableFrom(
                        BridgeSettingsItem::class.java
                    )
                ) {
                    throw UnsupportedOperationException(BridgeSettingsItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The value is read by key whether it was put as Parcelable or Serializable. A key
                // that is present but mapped to null throws IllegalArgumentException instead of
                // giving a null item.
                settingItem = bundle["setting_item"] as BridgeSettingsItem? ?: throw IllegalArgumentException("Argument \"setting_item\" is marked as non-null but was passed a null value.")
            } else {
                // There is no default value, so a Bundle without the key cannot build these args.
                throw IllegalArgumentException("Required argument \"setting_item\" is missing and does not have an android:defaultValue")
            }

            return BridgeSettingsTransmitBandwidthFragmentArgs(settingItem)
        }
    }
}
