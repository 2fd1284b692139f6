/*
 * Carries the single required IOPort argument for a bottom sheet destination and converts it to
 * and from a Bundle or a SavedStateHandle under the key "port". The writers and the readers choose
 * the storage form by checking at runtime whether IOPort implements Parcelable, or else
 * Serializable, and throw UnsupportedOperationException when it is neither. The readers also
 * reject a missing key or a stored null with IllegalArgumentException. A value written by toBundle
 * or toSavedStateHandle therefore reads back through the matching from method.
 */
package com.lornelix.core.ui.settings.camera.view.io

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lornelix.core.model.io.IOPort
import java.io.Serializable

data class CameraDefaultStateBottomSheetArgs(
  val port: IOPort,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(IOPort::class.java)) {
      result.putParcelable("port", this.port as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(IOPort::class.java)) {
      result.putSerializable("port", this.port as Serializable)
    } else {
      throw UnsupportedOperationException(IOPort::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(IOPort::class.java)) {
      result.set("port", this.port as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(IOPort::class.java)) {
      result.set("port", this.port as Serializable)
    } else {
      throw UnsupportedOperationException(IOPort::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object
  {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CameraDefaultStateBottomSheetArgs {
      // Setting the class loader before reading lets the bundle unmarshal the stored port with a
      // loader that can see this app's classes.
      bundle.classLoader = CameraDefaultStateBottomSheetArgs::class.java.classLoader
      // Declared nullable because Bundle.get returns Any?; the null check below narrows it before
      // the constructor call.
      val __port : IOPort?
      if (bundle.containsKey("port")) {
        if (Parcelable::class.java.isAssignableFrom(IOPort::class.java) || Serializable::class.java.isAssignableFrom(IOPort::class.java)) {
          // The cast to IOPort? throws ClassCastException if "port" holds a value of some other
          // type.
          __port = bundle.get("port") as IOPort?
          if (__port == null) {
            throw IllegalArgumentException("Argument \"port\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(IOPort::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"port\" is missing and does not have an android:defaultValue")
      }
      return CameraDefaultStateBottomSheetArgs(__port)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CameraDefaultStateBottomSheetArgs {
      val __port : IOPort?
      if (savedStateHandle.contains("port")) {
        if (Parcelable::class.java.isAssignableFrom(IOPort::class.java) || Serializable::class.java.isAssignableFrom(IOPort::class.java)) {
          __port = savedStateHandle.get<IOPort?>("port")
          // A key that exists with a null value is rejected here, separately from the missing-key
          // branch further down.
          if (__port == null) {
            throw IllegalArgumentException("Argument \"port\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(IOPort::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"port\" is missing and does not have an android:defaultValue")
      }
      return CameraDefaultStateBottomSheetArgs(__port)
    }
  }
}
