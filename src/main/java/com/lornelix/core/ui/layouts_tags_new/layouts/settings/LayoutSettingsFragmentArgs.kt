/*
 * Holds the single layout argument of the layout settings screen and converts it to and from a
 * Bundle or a SavedStateHandle under the key "layout". toBundle pairs with fromBundle, and
 * toSavedStateHandle pairs with fromSavedStateHandle; when storing, each tries Parcelable before
 * Serializable. Reading requires the key to be present even though its value may be null. A
 * missing key fails through require with IllegalArgumentException, while a stored null yields args
 * with a null layout.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lornelix.core.model.layout.LayoutV3
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class LayoutSettingsFragmentArgs(
    val layout: LayoutV3?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(LayoutV3::class.java)) {
            result.putParcelable("layout", this.layout)
        } else if (Serializable::class.java.isAssignableFrom(LayoutV3::class.java)) {
            result.putSerializable("layout", this.layout as Serializable?)
        } else {
            throw UnsupportedOperationException(LayoutV3::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LayoutV3::class.java)) {
            // Written under the same key that fromSavedStateHandle checks and reads, so the two
            // calls round-trip.
            result["layout"] = this.layout as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(LayoutV3::class.java)) {
            result["layout"] = this.layout as Serializable?
        } else {
            throw UnsupportedOperationException(LayoutV3::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LayoutSettingsFragmentArgs {
            // The class loader is set before any read so the bundle can unparcel LayoutV3 using
            // this module's classes.
            bundle.classLoader = LayoutSettingsFragmentArgs::class.java.classLoader
            require(bundle.containsKey("layout")) { "Required argument \"layout\" is missing and does not have an android:defaultValue" }
            val layout: LayoutV3? = if (Parcelable::class.java.isAssignableFrom(LayoutV3::class.java) || Serializable::class.java.isAssignableFrom(LayoutV3::class.java)) {
                // The indexed read returns whatever object is stored and casts it; a value of
                // another type under this key fails here with ClassCastException.
                bundle["layout"] as LayoutV3?
            } else {
                throw UnsupportedOperationException(LayoutV3::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return LayoutSettingsFragmentArgs(layout)

        }


        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LayoutSettingsFragmentArgs {
            require(savedStateHandle.contains("layout")) { "Required argument \"layout\" is missing and does not have an android:defaultValue" }
            val layout: LayoutV3? = if (Parcelable::class.java.isAssignableFrom(LayoutV3::class.java) || Serializable::class.java.isAssignableFrom(LayoutV3::class.java)) {
                // The generic get takes its type from the declared LayoutV3? variable, so no
                // explicit cast is written.
                savedStateHandle["layout"]
            } else {
                throw UnsupportedOperationException(LayoutV3::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return LayoutSettingsFragmentArgs(layout)
        }
    }
}
