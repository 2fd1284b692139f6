/*
 * Wraps one AddCameraV3FragmentNavArgs value under the key "data" and moves it between this
 * holder, a Bundle and a SavedStateHandle. Every writer and reader first checks by reflection
 * whether AddCameraV3FragmentNavArgs is Parcelable or Serializable, preferring Parcelable when
 * both hold, and throws UnsupportedOperationException when it is neither. The two readers also
 * require the key to be present and its value to be non-null, throwing IllegalArgumentException
 * otherwise, so they never return a holder without data.
 */
package com.lornelix.core.ui.dashboard.view.add_camera

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class AddCameraV3FragmentArgs(
  val data: AddCameraV3FragmentNavArgs,
) : NavArgs {
  /**
   * The suppression covers the casts below; each is reached only after the matching
   * isAssignableFrom check has passed for the declared class.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tried first, so a type implementing both interfaces is stored with
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(AddCameraV3FragmentNavArgs::class.java)) {
      result.putParcelable("data", this.data as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AddCameraV3FragmentNavArgs::class.java)) {
      result.putSerializable("data", this.data as Serializable)
    } else {
      throw UnsupportedOperationException(AddCameraV3FragmentNavArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Uses the same branch order as toBundle, so both targets hold the value in the same form.
    if (Parcelable::class.java.isAssignableFrom(AddCameraV3FragmentNavArgs::class.java)) {
      result.set("data", this.data as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AddCameraV3FragmentNavArgs::class.java)) {
      result.set("data", this.data as Serializable)
    } else {
      throw UnsupportedOperationException(AddCameraV3FragmentNavArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddCameraV3FragmentArgs {
      // The class loader must be set before get, so that a Parcelable payload can be unmarshalled
      // into this app's class.
      bundle.setClassLoader(AddCameraV3FragmentArgs::class.java.classLoader)
      val __args : AddCameraV3FragmentNavArgs?
      if (bundle.containsKey("data")) {
        if (Parcelable::class.java.isAssignableFrom(AddCameraV3FragmentNavArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(AddCameraV3FragmentNavArgs::class.java)) {
          // Bundle.get returns the stored object whichever put method wrote it, so one cast serves
          // both the Parcelable and the Serializable case.
          __args = bundle.get("data") as AddCameraV3FragmentNavArgs?
        } else {
          throw UnsupportedOperationException(AddCameraV3FragmentNavArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null passes containsKey, so null is rejected separately here.
        if (__args == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return AddCameraV3FragmentArgs(__args)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddCameraV3FragmentArgs {
      val __args : AddCameraV3FragmentNavArgs?
      if (savedStateHandle.contains("data")) {
        if (Parcelable::class.java.isAssignableFrom(AddCameraV3FragmentNavArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(AddCameraV3FragmentNavArgs::class.java)) {
          // The typed get returns the object that toSavedStateHandle stored, without any
          // conversion.
          __args = savedStateHandle.get<AddCameraV3FragmentNavArgs?>("data")
        } else {
          throw UnsupportedOperationException(AddCameraV3FragmentNavArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__args == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return AddCameraV3FragmentArgs(__args)
    }
  }
}
