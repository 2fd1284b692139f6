/*
 * Carries the one required setting item to the sub-settings screen and converts it to and from a
 * Bundle under the key "setting_item". toBundle stores the item with putParcelable or
 * putSerializable, depending on which interface BridgeSettingsItem implements, and checks
 * Parcelable first. fromBundle reverses this: it sets the class loader, reads the value, and
 * throws if the key is missing, the value is null, or the type implements neither interface.
 */
package com.lornelix.bridge_settings.view.subsettings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lornelix.bridge_settings.base_settings_ui.BridgeSettingsItem
import java.io.Serializable

data class BridgeSubSettingsFragmentArgs(
      val settingItem: BridgeSettingsItem
) : NavArgs {
      fun toBundle(): Bundle {
            val result = Bundle()
            // The check is on the declared type, not on the runtime object, so every item takes
            // the same branch.
            if (Parcelable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
                  result.putParcelable("setting_item", this.settingItem as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
                  result.putSerializable("setting_item", this.settingItem as Serializable)
            } else {
                  // Reached only when BridgeSettingsItem implements neither interface, and then no
                  // bundle is produced.
                  throw UnsupportedOperationException(
                        BridgeSettingsItem::class.java.name +
                              " must implement Parcelable or Serializable or must be an Enum."
                  )
            }
            return result
      }

      companion object {
            @JvmStatic
            fun fromBundle(bundle: Bundle): BridgeSubSettingsFragmentArgs {
                  // Set so that the item's own classes can be resolved when the value is read
                  // back.
                  bundle.classLoader = BridgeSubSettingsFragmentArgs::class.java.classLoader
                  val __settingItem: BridgeSettingsItem?
                  if (bundle.containsKey("setting_item")) {
                        if (Parcelable::class.java.isAssignableFrom(BridgeSettingsItem::class.java) ||
                              Serializable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)
                        ) {
                              // bundle.get returns the value whichever way it was stored, so the
                              // read needs no branch.
                              __settingItem = bundle.get("setting_item") as BridgeSettingsItem?
                        } else {
                              throw UnsupportedOperationException(
                                    BridgeSettingsItem::class.java.name +
                                          " must implement Parcelable or Serializable or must be an Enum."
                              )
                        }
                        // A key that is present but holds null is rejected with its own message,
                        // separate from a missing key.
                        if (__settingItem == null) {
                              throw IllegalArgumentException("Argument \"setting_item\" is marked as non-null but was passed a null value.")
                        }
                  } else {
                        throw IllegalArgumentException("Required argument \"setting_item\" is missing and does not have an android:defaultValue")
                  }
                  // __settingItem is known to be non-null here, because every other path throws.
                  return BridgeSubSettingsFragmentArgs(__settingItem)
            }
      }
}
