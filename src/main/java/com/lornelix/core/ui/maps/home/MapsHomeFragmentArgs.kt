/*
 * Carries an optional LayoutV3 as a navigation argument under the key "layout", converting it to
 * and from a Bundle or a SavedStateHandle. Each direction checks at run time whether LayoutV3 is
 * Parcelable, or else Serializable, and stores or reads the value that way. A missing key reads
 * back as null.
 */
package com.lornelix.core.ui.maps.home

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lornelix.core.model.layout.LayoutV3
import java.io.Serializable

data class MapsHomeFragmentArgs(
    val layout: LayoutV3? = null
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null layout is still written, so the key exists with a null value and reads back as
        // null. If LayoutV3 is neither type, nothing is written.
        if (Parcelable::class.java.isAssignableFrom(LayoutV3::class.java)) {
            result.putParcelable("layout", this.layout as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LayoutV3::class.java)) {
            result.putSerializable("layout", this.layout as Serializable?)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LayoutV3::class.java)) {
            result["layout"] = this.layout as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(LayoutV3::class.java)) {
            result["layout"] = this.layout as Serializable?
        }
        return result
    }

    companion object {
        @Suppress("DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): MapsHomeFragmentArgs {
            // The class loader lets Parcelable contents of the bundle be rebuilt with this app's
            // classes.
            bundle.setClassLoader(MapsHomeFragmentArgs::class.java.classLoader)
            val __layout : LayoutV3?
            if (bundle.containsKey("layout")) {
                // An UnsupportedOperationException is thrown only when the key is present and
                // LayoutV3 is neither Parcelable nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(LayoutV3::class.java) ||
                    Serializable::class.java.isAssignableFrom(LayoutV3::class.java)) {
                    __layout = bundle.get("layout") as LayoutV3?
                } else {
                    throw UnsupportedOperationException(LayoutV3::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __layout = null
            }
            return MapsHomeFragmentArgs(__layout)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MapsHomeFragmentArgs {
            val __layout : LayoutV3?
            if (savedStateHandle.contains("layout")) {
                if (Parcelable::class.java.isAssignableFrom(LayoutV3::class.java) ||
                    Serializable::class.java.isAssignableFrom(LayoutV3::class.java)) {
                    __layout = savedStateHandle["layout"]
                } else {
                    throw UnsupportedOperationException(LayoutV3::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __layout = null
            }
            return MapsHomeFragmentArgs(__layout)
        }
    }
}
