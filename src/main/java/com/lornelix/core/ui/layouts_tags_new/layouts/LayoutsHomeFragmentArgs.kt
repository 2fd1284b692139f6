/*
 * Holds the two navigation arguments of the layouts home screen, an optional LayoutV3 and a
 * nowLogIn flag, and converts them to and from a Bundle or a SavedStateHandle under the keys
 * "layout" and "nowLogIn". The readers give null and false when a key is absent. The writers store
 * the layout as Parcelable or Serializable depending on which LayoutV3 implements. A reader throws
 * only when the layout key is present and LayoutV3 is neither type.
 */
package com.lornelix.core.ui.layouts_tags_new.layouts

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lornelix.core.component.select.ArgumentChecker
import com.lornelix.core.model.layout.LayoutV3
import java.io.Serializable

data class LayoutsHomeFragmentArgs(
    val layout: LayoutV3? = null,
    val nowLogIn: Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LayoutsHomeFragmentArgs {
            // The layout is read only when ArgumentChecker.check returns true for this class and
            // key; otherwise it is null.
            val layout = if (ArgumentChecker.check(
                    bundle,
                    LayoutsHomeFragmentArgs::class.java,
                    "layout"
                )
            ) {
                // Both branches cast the same way, and the type checks only choose between them; a
                // stored value that is not a LayoutV3 fails the cast with ClassCastException.
                when {
                    Parcelable::class.java.isAssignableFrom(LayoutV3::class.java) ->
                        bundle["layout"] as LayoutV3?

                    Serializable::class.java.isAssignableFrom(LayoutV3::class.java) ->
                        bundle["layout"] as LayoutV3?

                    else -> throw UnsupportedOperationException("${LayoutV3::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else null

            // A missing key gives false, the same as the constructor default.
            val nowLogIn = if (bundle.containsKey("nowLogIn")) {
                bundle.getBoolean("nowLogIn")
            } else false

            return LayoutsHomeFragmentArgs(
                layout = layout,
                nowLogIn = nowLogIn,
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LayoutsHomeFragmentArgs {
            // Unlike fromBundle, only the presence of the key is tested here.
            val layout = if (savedStateHandle.contains("layout")) {
                when {
                    Parcelable::class.java.isAssignableFrom(LayoutV3::class.java) -> savedStateHandle["layout"] as LayoutV3?

                    Serializable::class.java.isAssignableFrom(LayoutV3::class.java) -> savedStateHandle["layout"] as LayoutV3?

                    else -> throw UnsupportedOperationException("${LayoutV3::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else null

            // A key that is present but holds null is rejected rather than read as false, because
            // the field is a non-null Boolean.
            val nowLogIn = if (savedStateHandle.contains("nowLogIn")) {
                savedStateHandle.get<Boolean>("nowLogIn")
                    ?: throw IllegalArgumentException("Argument \"nowLogIn\" of type boolean does not support null values")
            } else false

            return LayoutsHomeFragmentArgs(
                layout = layout,
                nowLogIn = nowLogIn,
            )
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()

        // A null layout is still put under the key, so the entry exists whenever LayoutV3 is
        // Parcelable or Serializable.
        if (Parcelable::class.java.isAssignableFrom(LayoutV3::class.java)) {
            result.putParcelable("layout", layout as Parcelable?)

        } else if (Serializable::class.java.isAssignableFrom(LayoutV3::class.java)) {
            result.putSerializable("layout", layout as Serializable?)
        }


        // Written every time, so both false and true survive the trip through fromBundle.
        result.putBoolean("nowLogIn", nowLogIn)

        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        when {
            // If LayoutV3 is neither type, no layout entry is written, and fromSavedStateHandle
            // then gives null.
            Parcelable::class.java.isAssignableFrom(LayoutV3::class.java) -> result["layout"] = layout
            Serializable::class.java.isAssignableFrom(LayoutV3::class.java) -> result["layout"] =
                layout as Serializable?
        }
        result["nowLogIn"] = nowLogIn
        return result
    }
}
