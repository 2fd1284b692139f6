/*
 * Carries a BridgeSettingsItem as a navigation argument. It packs the item into a Bundle under the
 * key "setting_item" and rebuilds it from one. Both directions check at run time whether the item
 * type is Parcelable or Serializable, and both throw if it is neither.
 */
package com.lornelix.bridge_settings.view.metrics

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lornelix.bridge_settings.base_settings_ui.BridgeSettingsItem
import java.io.Serializable

data class BridgeMetricsFragmentArgs(
  val settingItem: BridgeSettingsItem
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is stored as a
    // Parcelable.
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
    fun fromBundle(bundle: Bundle): BridgeMetricsFragmentArgs {
      // Setting the class loader before reading lets the Bundle resolve the item's class when it
      // unpacks the stored value.
      bundle.classLoader = BridgeMetricsFragmentArgs::class.java.classLoader
      val __settingItem : BridgeSettingsItem?
      if (bundle.containsKey("setting_item")) {
        if (Parcelable::class.java.isAssignableFrom(BridgeSettingsItem::class.java) ||
            Serializable::class.java.isAssignableFrom(BridgeSettingsItem::class.java)) {
          __settingItem = bundle.get("setting_item") as BridgeSettingsItem?
        } else {
          throw UnsupportedOperationException(BridgeSettingsItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected too, so the returned args never hold a
        // null item.
        if (__settingItem == null) {
          throw IllegalArgumentException("Argument \"setting_item\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"setting_item\" is missing and does not have an android:defaultValue")
      }
      return BridgeMetricsFragmentArgs(__settingItem)
    }
  }
}
