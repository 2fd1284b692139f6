/*
 * Wraps the single required settingItem navigation argument and moves it into and out of a Bundle
 * under the key "setting_item". Both directions check at runtime whether CameraSettingsItem is
 * Parcelable or Serializable. They throw UnsupportedOperationException when it is neither, so the
 * stored form depends on how that type is declared.
 */
package com.lornelix.camera_settings.view.subsettings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem
import java.io.Serializable

data class CameraSubSettingsFragmentArgs(
  val settingItem: CameraSettingsItem
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored as a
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
    fun fromBundle(bundle: Bundle): CameraSubSettingsFragmentArgs {
      bundle.classLoader = CameraSubSettingsFragmentArgs::class.java.classLoader
      val __settingItem : CameraSettingsItem?
      if (bundle.containsKey("setting_item")) {
        if (Parcelable::class.java.isAssignableFrom(CameraSettingsItem::class.java) ||
            Serializable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
          // bundle.get returns whichever form was stored, and the nullable cast lets a stored null
          // reach the null check below.
          __settingItem = bundle.get("setting_item") as CameraSettingsItem?
        } else {
          throw UnsupportedOperationException(CameraSettingsItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__settingItem == null) {
          throw IllegalArgumentException("Argument \"setting_item\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"setting_item\" is missing and does not have an android:defaultValue")
      }
      return CameraSubSettingsFragmentArgs(__settingItem)
    }
  }
}
