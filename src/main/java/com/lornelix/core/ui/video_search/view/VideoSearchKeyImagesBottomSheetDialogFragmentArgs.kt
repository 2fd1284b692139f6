/*
 * Carries one required VideoSearchKeyImagesArgs value under the key "item" and moves it into and
 * out of a Bundle or a SavedStateHandle. On writing, the code checks the declared class at
 * runtime: it stores the value as Parcelable if it can, otherwise as Serializable, and otherwise
 * throws. On reading, the key must be present and its value non-null, and each case has its own
 * IllegalArgumentException.
 */
package com.lornelix.core.ui.video_search.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class VideoSearchKeyImagesBottomSheetDialogFragmentArgs(val item: VideoSearchKeyImagesArgs) : NavArgs {
  fun toBundle() = Bundle().apply {
    // The check is on the declared class, not on the value, so a type that implements both
    // interfaces is always stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(VideoSearchKeyImagesArgs::class.java)) {
      putParcelable("item", item as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VideoSearchKeyImagesArgs::class.java)) {
      putSerializable("item", item as Serializable)
    } else {
      throw UnsupportedOperationException(VideoSearchKeyImagesArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
  }

  /**
   * Uses the same Parcelable-then-Serializable order as toBundle, so both forms hold the value the
   * same way.
   */
  fun toSavedStateHandle() =  SavedStateHandle().apply {
    if (Parcelable::class.java.isAssignableFrom(VideoSearchKeyImagesArgs::class.java)) {
      set("item", item as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VideoSearchKeyImagesArgs::class.java)) {
      set("item", item as Serializable)
    } else {
      throw UnsupportedOperationException(VideoSearchKeyImagesArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VideoSearchKeyImagesBottomSheetDialogFragmentArgs {
      // Setting this class loader lets the Bundle unmarshal the app's own Parcelable class when it
      // reads "item".
      bundle.setClassLoader(VideoSearchKeyImagesBottomSheetDialogFragmentArgs::class.java.classLoader)
      // A missing key and a key that is present but holds null are two separate failures, and the
      // null case is checked below.
      if (!bundle.containsKey("item")) {
          throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")

        }

      val item = when {
        Parcelable::class.java.isAssignableFrom(VideoSearchKeyImagesArgs::class.java) ||
        Serializable::class.java.isAssignableFrom(VideoSearchKeyImagesArgs::class.java) -> bundle.get("item") as VideoSearchKeyImagesArgs?
        else -> throw UnsupportedOperationException(VideoSearchKeyImagesArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (item == null) {
        throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
      }
      return VideoSearchKeyImagesBottomSheetDialogFragmentArgs(item)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VideoSearchKeyImagesBottomSheetDialogFragmentArgs {
      // A SavedStateHandle stores objects directly, so no class loader needs to be set here.
      if (!savedStateHandle.contains("item")) {
          throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")

        }

      val item = when {
        Parcelable::class.java.isAssignableFrom(VideoSearchKeyImagesArgs::class.java) ||
        Serializable::class.java.isAssignableFrom(VideoSearchKeyImagesArgs::class.java) -> savedStateHandle.get<VideoSearchKeyImagesArgs?>("item")
        else -> throw UnsupportedOperationException(VideoSearchKeyImagesArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (item == null) {
        throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value")
      }
      return VideoSearchKeyImagesBottomSheetDialogFragmentArgs(item)
    }
  }
}
