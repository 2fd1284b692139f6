/*
 * Moves the add-cameras screen's two navigation arguments, an optional LayoutV3 and a returnResult
 * flag, to and from a Bundle or a SavedStateHandle. Every writer and reader uses the keys "layout"
 * and "returnResult", and a missing key falls back to the constructor default, null or false.
 * Whether the layout can be stored is decided at runtime by checking whether LayoutV3 implements
 * Parcelable or Serializable.
 */
package com.lornelix.core.ui.layouts_tags_new.add_cameras

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle

import androidx.navigation.NavArgs

import com.lornelix.core.model.layout.LayoutV3

import java.io.Serializable

import kotlin.jvm.JvmStatic

public data class LayoutsAddCamerasFragmentArgs(
    public val layout: LayoutV3? = null,
    public val returnResult: Boolean = false,
) : NavArgs {

    /**
     * Parcelable is checked first, so a type implementing both is stored as a Parcelable. If
     * LayoutV3 implements neither, no layout key is written and fromBundle later yields null
     * instead of failing.
     */
    public fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(LayoutV3::class.java)) {
            result.putParcelable("layout", this.layout)
        } else if (Serializable::class.java.isAssignableFrom(LayoutV3::class.java)) {
            result.putSerializable("layout", this.layout as Serializable?)
        }
        // returnResult is always written, so false is stored explicitly rather than left to the
        // default.
        result.putBoolean("returnResult", this.returnResult)
        return result
    }

    /**
     * Uses the same checks and keys as toBundle. A null layout is still stored under its key, so
     * the reader finds the key and gets null.
     */
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LayoutV3::class.java)) {
            result.set("layout", this.layout)
        } else if (Serializable::class.java.isAssignableFrom(LayoutV3::class.java)) {
            result.set("layout", this.layout as Serializable?)
        }
        result.set("returnResult", this.returnResult)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): LayoutsAddCamerasFragmentArgs {
            // Setting the class loader lets a Parcelable layout be unmarshalled with this app's
            // classes.
            bundle.setClassLoader(LayoutsAddCamerasFragmentArgs::class.java.classLoader)
            // The type check runs only when the key exists, so an absent key gives null without
            // checking LayoutV3.
            val __layout : LayoutV3? = if (bundle.containsKey("layout")) {
                if (Parcelable::class.java.isAssignableFrom(LayoutV3::class.java) ||
                    Serializable::class.java.isAssignableFrom(LayoutV3::class.java)) {
                    // The stored value is cast back to LayoutV3 whether it was put as a Parcelable
                    // or as a Serializable.
                    bundle.get("layout") as LayoutV3?
                } else {
                    throw UnsupportedOperationException(LayoutV3::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            }
            val __returnResult : Boolean = if (bundle.containsKey("returnResult")) {
                bundle.getBoolean("returnResult")
            } else {
                false
            }
            return LayoutsAddCamerasFragmentArgs(__layout, __returnResult)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LayoutsAddCamerasFragmentArgs {
            val __layout : LayoutV3? = if (savedStateHandle.contains("layout")) {
                if (Parcelable::class.java.isAssignableFrom(LayoutV3::class.java) ||
                    Serializable::class.java.isAssignableFrom(LayoutV3::class.java)) {
                    savedStateHandle["layout"]
                } else {
                    throw UnsupportedOperationException(LayoutV3::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            }
            val __returnResult : Boolean?
            if (savedStateHandle.contains("returnResult")) {
                __returnResult = savedStateHandle["returnResult"]
                if (__returnResult == null) {
                    throw IllegalArgumentException("Argument \"returnResult\" of type boolean does not support null values")
                }
            } else {
                __returnResult = false
            }
            return LayoutsAddCamerasFragmentArgs(__layout, __returnResult)
        }
    }
}
