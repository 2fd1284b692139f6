/*
 * Holds the single required layout argument for the layout edit screen and converts it to and from
 * a Bundle or a SavedStateHandle under the key "layout". Each conversion first checks at runtime
 * whether LayoutV3 is Parcelable or Serializable. That check depends only on the class, so every
 * call takes the same branch, and if LayoutV3 is neither, every method throws
 * UnsupportedOperationException.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lornelix.core.component.select.ArgumentChecker
import com.lornelix.core.model.layout.LayoutV3
import java.io.Serializable

data class LayoutEditModeFragmentArgs(
    val layout: LayoutV3,
) : NavArgs {
    /**
     * Stores the layout as a Parcelable when LayoutV3 implements Parcelable, and prefers that over
     * Serializable if it implements both. The cast cannot fail once the class check has passed.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(LayoutV3::class.java)) {
            result.putParcelable("layout", this.layout as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LayoutV3::class.java)) {
            result.putSerializable("layout", this.layout as Serializable)
        } else {
            throw UnsupportedOperationException(LayoutV3::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Writes the same key into a fresh SavedStateHandle, so the result can be read back with
     * fromSavedStateHandle.
     */
    fun toSavedStateHandle(): androidx.lifecycle.SavedStateHandle {
        val result = androidx.lifecycle.SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LayoutV3::class.java)) {
            result.set("layout", this.layout as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LayoutV3::class.java)) {
            result.set("layout", this.layout as Serializable)
        } else {
            throw UnsupportedOperationException(LayoutV3::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        /**
         * Reads the layout from a bundle filled by toBundle. A missing key and a stored null are
         * both rejected with IllegalArgumentException, each with its own message.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): LayoutEditModeFragmentArgs {
            // Verifies that the bundle carries the required "layout" key
            if (!ArgumentChecker.hasArgument(
                    bundle,
                    "bundle",
                    LayoutEditModeFragmentArgs::class.java,
                    "layout"
                )
            ) {
                throw IllegalArgumentException("Required argument \"layout\" is missing and does not have an android:defaultValue")
            }
            val layout =
                if (Parcelable::class.java.isAssignableFrom(LayoutV3::class.java) || Serializable::class.java.isAssignableFrom(LayoutV3::class.java)) {
                    // The untyped get is cast to LayoutV3, so a value of another type under
                    // "layout" fails with ClassCastException rather than with the messages here.
                    bundle.get("layout") as LayoutV3?
                        ?: throw IllegalArgumentException("Argument \"layout\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(LayoutV3::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            return LayoutEditModeFragmentArgs(layout)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: androidx.lifecycle.SavedStateHandle): LayoutEditModeFragmentArgs {
            // The presence check uses contains, so a key set to null passes here and is then
            // rejected by the null check below.
            if (!savedStateHandle.contains("layout")) {
                throw IllegalArgumentException("Required argument \"layout\" is missing and does not have an android:defaultValue")
            }
            val layout =
                if (Parcelable::class.java.isAssignableFrom(LayoutV3::class.java) || Serializable::class.java.isAssignableFrom(
                        LayoutV3::class.java
                    )
                ) {
                    savedStateHandle.get<LayoutV3?>("layout")
                        ?: throw IllegalArgumentException("Argument \"layout\" is marked as non-null but was passed a null value")
                } else {
                    throw UnsupportedOperationException(LayoutV3::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            return LayoutEditModeFragmentArgs(layout)
        }
    }
}
