/*
 * Carries the options screen's two navigation arguments, a camera name and a CameraSettingsItem,
 * and converts them to and from a Bundle under the keys "camera_name" and "setting_item". toBundle
 * stores the item as Parcelable or Serializable depending on which interface CameraSettingsItem's
 * class implements. fromBundle reads both keys back and throws IllegalArgumentException when
 * either is missing or null. The two methods match only through these key strings, so they must
 * change together.
 */
package com.lornelix.camera_settings.view.options

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem

import java.io.Serializable

public data class CameraSettingOptionsFragmentArgs(
  public val cameraName: String,
  public val settingItem: CameraSettingsItem
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("camera_name", this.cameraName)
    // The check is on the declared class, not the runtime object, and Parcelable is preferred when
    // both interfaces apply.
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

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CameraSettingOptionsFragmentArgs {
      // Setting the class loader lets the bundle rebuild the item's own classes when it is read.
      bundle.setClassLoader(CameraSettingOptionsFragmentArgs::class.java.classLoader)
      val __cameraName : String?
      if (bundle.containsKey("camera_name")) {
        __cameraName = bundle.getString("camera_name")
        if (__cameraName == null) {
          throw IllegalArgumentException("Argument \"camera_name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"camera_name\" is missing and does not have an android:defaultValue")
      }
      val __settingItem : CameraSettingsItem?
      if (bundle.containsKey("setting_item")) {
        if (Parcelable::class.java.isAssignableFrom(CameraSettingsItem::class.java) ||
            Serializable::class.java.isAssignableFrom(CameraSettingsItem::class.java)) {
          // bundle.get returns whichever form toBundle stored, and the cast is to a nullable type
          // so the null check below can run.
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
      return CameraSettingOptionsFragmentArgs(__cameraName, __settingItem)
    }
  }
}
