/*
 * Carries one required OptionsArgs value under the key "data" through a Bundle or a
 * SavedStateHandle, in both directions. Each reader checks the key, then the type, then reads the
 * value; a missing key or a null value raises IllegalArgumentException. Each writer puts the value
 * back under that same key in the form the readers expect. Before any read or write, a run-time
 * check requires OptionsArgs to be Parcelable or Serializable and throws
 * UnsupportedOperationException otherwise.
 */
package com.lornelix.core.ui.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

@Suppress("UNCHECKED_CAST")
data class OptionsFragmentArgs(
    val data: OptionsArgs
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OptionsFragmentArgs {
            // Set before reading so that unpacking the Bundle can resolve the OptionsArgs class if
            // it is parcelled or serialized.
            bundle.classLoader = OptionsFragmentArgs::class.java.classLoader
            // Testing the key first separates "never passed" from "passed as null", which get
            // alone cannot tell apart.
            if (!bundle.containsKey("data")) {
                throw IllegalArgumentException(
                    "Required argument \"data\" is missing and does not have an android:defaultValue"
                )
            }
            if (!Parcelable::class.java.isAssignableFrom(OptionsArgs::class.java) &&
                !Serializable::class.java.isAssignableFrom(OptionsArgs::class.java)
            ) {
                throw UnsupportedOperationException(
                    OptionsArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A value of another type fails this cast with ClassCastException; only a real null
            // falls through to the null check.
            val data : OptionsArgs? = bundle.get("data") as OptionsArgs?
            if (data == null) {
                throw IllegalArgumentException(
                    "Argument \"data\" is marked as non-null but was passed a null " + "value."
                )
            }
            return OptionsFragmentArgs(data)
        }

        @JvmStatic
        fun fromSavedStateHandle(
            savedStateHandle: SavedStateHandle
        ): OptionsFragmentArgs {
            // The key check runs before the type check, matching the order in fromBundle, so both
            // readers report a missing key the same way.
            if (!savedStateHandle.contains("data")) {
                throw IllegalArgumentException(
                    "Required argument \"data\" is missing and does not have an android:defaultValue"
                )
            }
            if (!Parcelable::class.java.isAssignableFrom(OptionsArgs::class.java) &&
                !Serializable::class.java.isAssignableFrom(OptionsArgs::class.java)
            ) {
                throw UnsupportedOperationException(
                    OptionsArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val data : OptionsArgs? = savedStateHandle["data"]
            // Rejects a stored null, so data is never null once an instance exists.
            if (data == null) {
                throw IllegalArgumentException(
                    "Argument \"data\" is marked as non-null but was passed a null value"
                )
            }
            return OptionsFragmentArgs(data)
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        // When OptionsArgs implements both interfaces, this branch wins and the value is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(OptionsArgs::class.java)) {
            result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OptionsArgs::class.java)) {
            result.putSerializable("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(
                OptionsArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The same Parcelable-first choice as toBundle is made here, and it fills a fresh handle
        // containing only "data".
        if (Parcelable::class.java.isAssignableFrom(OptionsArgs::class.java)) {
            result["data"] = this.data as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(OptionsArgs::class.java)) {
            result["data"] = this.data as Serializable
        } else {
            throw UnsupportedOperationException(
                OptionsArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }
}
