/*
 * Converts the single required InformationArgs argument of the information screen between a typed
 * object and either a Bundle or a SavedStateHandle, always under the key "data". The two companion
 * factories read the argument and fail with an exception instead of returning null. toBundle and
 * toSavedStateHandle write it back. Every method first checks whether InformationArgs is
 * Parcelable or Serializable, which decides how the value is stored or cast.
 */
package com.lornelix.core.ui.settings.information

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class InformationFragmentArgs(
    val data: InformationArgs
) : NavArgs {
    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle): InformationFragmentArgs {
            // The class loader is set before reading so the Bundle can rebuild the parcelled
            // InformationArgs.
            bundle.setClassLoader(InformationFragmentArgs::class.java.classLoader)
            // A missing key and a present key holding null both throw IllegalArgumentException,
            // each with its own message. An unsupported type throws UnsupportedOperationException.
            if (bundle.containsKey("data")) {
                if (Parcelable::class.java.isAssignableFrom(InformationArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(InformationArgs::class.java)) {
                    val data = bundle.get("data") as InformationArgs?
                    if (data == null) {
                        throw IllegalArgumentException("Argument \"data\" is marked as " +
                                "non-null but was passed a null value.")
                    }
                    return InformationFragmentArgs(data)
                } else {
                    throw UnsupportedOperationException(InformationArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does " +
                        "not have an android:defaultValue")
            }
        }

        @JvmStatic fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                InformationFragmentArgs {
            // Checks in the same order as fromBundle: the key is present, then the type is
            // supported, then the value is non-null.
            if (savedStateHandle.contains("data")) {
                if (Parcelable::class.java.isAssignableFrom(InformationArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(InformationArgs::class.java)) {
                    val data = savedStateHandle.get<InformationArgs?>("data")
                    if (data == null) {
                        throw IllegalArgumentException("Argument \"data\" is marked as non-null " +
                                "but was passed a null value")
                    }
                    return InformationFragmentArgs(data)
                } else {
                    throw UnsupportedOperationException(InformationArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does " +
                        "not have an android:defaultValue")
            }
        }
    }

    /**
     * Produces a Bundle that fromBundle reads back into an equal object.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tried before Serializable, so a type that implements both is written as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(InformationArgs::class.java)) {
            result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InformationArgs::class.java)) {
            result.putSerializable("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(InformationArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Builds a new handle holding only the "data" entry, in a form that fromSavedStateHandle reads
     * back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(InformationArgs::class.java)) {
            result.set("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InformationArgs::class.java)) {
            result.set("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(InformationArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
