/*
 * Carries the single navigation argument, a directory path defaulting to "/", and converts it to
 * and from a Bundle or a SavedStateHandle under the key "directory". Both restore methods fall
 * back to "/" when the key is missing but throw IllegalArgumentException when the key is present
 * with a null value, so an absent entry and an explicit null are handled differently.
 */
package com.lornelix.core.ui.files.archive.select

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SelectFileFragmentArgs(
  public val directory: String = "/",
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("directory", this.directory)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("directory", this.directory)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SelectFileFragmentArgs {
      bundle.setClassLoader(SelectFileFragmentArgs::class.java.classLoader)
      val __directory : String?
      if (bundle.containsKey("directory")) {
        __directory = bundle.getString("directory")
        if (__directory == null) {
          throw IllegalArgumentException("Argument \"directory\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key gives the constructor's default, so fromBundle(Bundle()) equals
        // SelectFileFragmentArgs().
        __directory = "/"
      }
      return SelectFileFragmentArgs(__directory)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SelectFileFragmentArgs {
      val __directory : String?
      if (savedStateHandle.contains("directory")) {
        __directory = savedStateHandle["directory"]
        if (__directory == null) {
          throw IllegalArgumentException("Argument \"directory\" is marked as non-null but was passed a null value")
        }
      } else {
        // This is the same default as fromBundle, so both restore paths agree.
        __directory = "/"
      }
      return SelectFileFragmentArgs(__directory)
    }
  }
}
