/*
 * Carries one required navigation argument, a CameraSettingsItem, to and from a Bundle under the
 * key "setting_item". toBundle chooses Parcelable or Serializable storage by checking the declared
 * CameraSettingsItem class, not the instance. fromBundle restores the item and throws if the key
 * is missing, the value is null, or the type is neither Parcelable nor Serializable.
 */
package com.lornelix.camera_settings.view.motion

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem
import java.io.Serializable

data class CameraMotionFragmentArgs(
  val settingItem: CameraSettingsItem
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
      result.putParcelable("setting_item", this.settingItem as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
      result.putSerializable("setting_item", this.settingItem as Serializable)
    } else {
      throw UnsupportedOperationException(CameraSettingsItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CameraMotionFragmentArgs {
      // Lets the stored value be unmarshalled with this app's classes.
      bundle.classLoader = CameraMotionFragmentArgs::class.java.classLoader
      val __setting_item : CameraSettingsItem?
      if (bundle.containsKey("setting_item")) {
        if (Parcelable::class.java.isAssignableFrom(CameraSettingsItem::class.java) || Serializable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
          // get returns whichever object was stored, whether it was put as Parcelable or
          // Serializable.
          __setting_item = bundle.get("setting_item") as CameraSettingsItem?
        } else {
          throw UnsupportedOperationException(CameraSettingsItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__setting_item == null) {
          throw IllegalArgumentException("Argument \"setting_item\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"setting_item\" is missing and does not have an android:defaultValue")
      }
      return CameraMotionFragmentArgs(__setting_item)
    }
  }
}
