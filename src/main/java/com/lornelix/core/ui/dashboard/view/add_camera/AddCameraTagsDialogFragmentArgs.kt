/*
 * Carries the string array of tags into the tags dialog and reads it back from either a Bundle or
 * a SavedStateHandle. toBundle and toSavedStateHandle write the array under the key "tags", and
 * both companion readers expect that same key, so a round trip rebuilds an instance with the same
 * elements. Both readers reject a missing key and a stored null with IllegalArgumentException
 * rather than defaulting to an empty array.
 */
package com.lornelix.core.ui.dashboard.view.add_camera

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AddCameraTagsDialogFragmentArgs(
  val tags: Array<String>,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putStringArray("tags", this.tags)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("tags", this.tags)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other::class != this::class) return false

    other as AddCameraTagsDialogFragmentArgs

    if (tags != other.tags) return false

    return true
  }

  override fun hashCode(): Int = tags.contentHashCode()

  /**
   * Lists the elements, e.g. tags=[a, b], rather than the array reference.
   */
  override fun toString(): String {
    return "AddCameraTagsDialogFragmentArgs(tags=${tags.contentToString()})"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddCameraTagsDialogFragmentArgs {
      // Sets the class loader before any read, so values in the Bundle resolve against this app's
      // classes.
      bundle.setClassLoader(AddCameraTagsDialogFragmentArgs::class.java.classLoader)
      val __tags : Array<String>?
      if (bundle.containsKey("tags")) {
        __tags = bundle.getStringArray("tags")
        // containsKey is true even when null was stored, so this second check is what catches an
        // explicit null.
        if (__tags == null) {
          throw IllegalArgumentException("Argument \"tags\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tags\" is missing and does not have an android:defaultValue")
      }
      return AddCameraTagsDialogFragmentArgs(__tags)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        AddCameraTagsDialogFragmentArgs {
      val __tags : Array<String>?
      if (savedStateHandle.contains("tags")) {
        __tags = savedStateHandle["tags"]
        if (__tags == null) {
          throw IllegalArgumentException("Argument \"tags\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"tags\" is missing and does not have an android:defaultValue")
      }
      return AddCameraTagsDialogFragmentArgs(__tags)
    }
  }
}
