/*
 * Carries an optional Tag as a navigation argument under the key "tag", converting it to and from
 * a Bundle or SavedStateHandle. Writing checks Tag's class at runtime and prefers Parcelable over
 * Serializable. Reading accepts either and returns null when the key is absent.
 */
package com.lornelix.core.ui.layouts_tags_new.tags

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lornelix.core.model.device.Tag
import java.io.Serializable

public data class TagsHomeFragmentArgs(
  public val tag: Tag? = null
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // If Tag implements neither interface, nothing is written, and the reading side then yields a
    // null tag.
    if (Parcelable::class.java.isAssignableFrom(Tag::class.java)) {
      // A null tag still stores the key with a null value, so fromBundle finds the key and reads
      // back null.
      result.putParcelable("tag", this.tag as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Tag::class.java)) {
      result.putSerializable("tag", this.tag as Serializable?)
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Tag::class.java)) {
      result.set("tag", this.tag as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Tag::class.java)) {
      result.set("tag", this.tag as Serializable?)
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TagsHomeFragmentArgs {
      // Sets the bundle to unmarshal Tag with this class's class loader before any value is read.
      bundle.setClassLoader(TagsHomeFragmentArgs::class.java.classLoader)
      val __tag : Tag?
      if (bundle.containsKey("tag")) {
        if (Parcelable::class.java.isAssignableFrom(Tag::class.java) ||
            Serializable::class.java.isAssignableFrom(Tag::class.java)) {
          __tag = bundle.get("tag") as Tag?
        } else {
          // Only reached when the key is present but Tag implements neither interface; a missing
          // key never throws.
          throw UnsupportedOperationException(Tag::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __tag = null
      }
      return TagsHomeFragmentArgs(__tag)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TagsHomeFragmentArgs {
      val __tag : Tag?
      if (savedStateHandle.contains("tag")) {
        if (Parcelable::class.java.isAssignableFrom(Tag::class.java) ||
            Serializable::class.java.isAssignableFrom(Tag::class.java)) {
          __tag = savedStateHandle["tag"]
        } else {
          throw UnsupportedOperationException(Tag::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __tag = null
      }
      return TagsHomeFragmentArgs(__tag)
    }
  }
}
