/*
 * Holds the camera name and offset passed to the camera settings screen and converts them to and
 * from a Bundle under the keys "camera_name" and "camera_offset". toBundle writes both values and
 * fromBundle reads them back, so the two methods must use the same key strings. fromBundle throws
 * IllegalArgumentException if either key is missing or the name is null.
 */
package com.lornelix.camera_settings.view.settings

import android.os.Bundle
import androidx.navigation.NavArgs

data class CameraSettingsFragmentArgs(
  val cameraName: String,
  val cameraOffset: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("camera_name", this.cameraName)
    result.putInt("camera_offset", this.cameraOffset)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CameraSettingsFragmentArgs {
      // Sets the class loader before any read so the bundle can unmarshal its values with this
      // module's classes.
      bundle.classLoader = CameraSettingsFragmentArgs::class.java.classLoader
      val __cameraName : String?
      if (bundle.containsKey("camera_name")) {
        __cameraName = bundle.getString("camera_name")
        if (__cameraName == null) {
          throw IllegalArgumentException("Argument \"camera_name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"camera_name\" is missing and does not have an android:defaultValue")
      }
      val __cameraOffset : Int
      if (bundle.containsKey("camera_offset")) {
        // getInt returns 0 for a missing key, so the containsKey check above is what makes the
        // offset required.
        __cameraOffset = bundle.getInt("camera_offset")
      } else {
        throw IllegalArgumentException("Required argument \"camera_offset\" is missing and does not have an android:defaultValue")
      }
      return CameraSettingsFragmentArgs(__cameraName, __cameraOffset)
    }
  }
}
