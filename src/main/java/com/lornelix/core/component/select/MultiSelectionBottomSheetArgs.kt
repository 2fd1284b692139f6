/*
 * Carries one MultiSelectionBottomSheetNavArgs value under the key "data" between a navigation
 * Bundle or SavedStateHandle and a typed holder. toBundle and toSavedStateHandle write the value,
 * and fromBundle and fromSavedStateHandle read it back. A missing key or a null value makes the
 * readers throw IllegalArgumentException. Each writer pairs with the reader of the same container
 * through the shared key.
 */
package com.lornelix.core.component.select

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class MultiSelectionBottomSheetArgs(
    val data: MultiSelectionBottomSheetNavArgs,
) : NavArgs {

    @Suppress("CyclomaticComplexMethod")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the declared class, not on the runtime object, so every call takes the
        // same branch. Parcelable is tried first, so a type that implements both interfaces is
        // stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(MultiSelectionBottomSheetNavArgs::class.java)) {
            result.putParcelable(NAV_ARG_KEY_DATA, data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MultiSelectionBottomSheetNavArgs::class.java)) {
            result.putSerializable(NAV_ARG_KEY_DATA, data as Serializable)
        } else {
            throw UnsupportedOperationException(MultiSelectionBottomSheetNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle, so a handle built here can be read back by fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(MultiSelectionBottomSheetNavArgs::class.java)) {
            result[NAV_ARG_KEY_DATA] = data as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(MultiSelectionBottomSheetNavArgs::class.java)) {
            result[NAV_ARG_KEY_DATA] = data as Serializable
        } else {
            throw UnsupportedOperationException(MultiSelectionBottomSheetNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {

        /**
         * Public, unlike the private key in SelectFragmentArgs, so other code can read or write
         * this entry directly.
         */
        const val NAV_ARG_KEY_DATA = "data"

        @JvmStatic
        fun fromBundle(bundle: Bundle): MultiSelectionBottomSheetArgs {
            // ArgumentChecker.check first sets the bundle's class loader to this class's loader
            // and only then tests for the key, so a stored Parcelable can be read with this
            // module's classes.
            val __data: MultiSelectionBottomSheetNavArgs?
            if (ArgumentChecker.check(bundle, MultiSelectionBottomSheetArgs::class.java, NAV_ARG_KEY_DATA)) {
                if (Parcelable::class.java.isAssignableFrom(MultiSelectionBottomSheetNavArgs::class.java) ||
                    Serializable::class.java.isAssignableFrom(MultiSelectionBottomSheetNavArgs::class.java)
                ) {
                    // The cast is to a nullable type, so a stored null gets past it and is caught
                    // just below; a value of another type makes the cast throw ClassCastException.
                    __data = bundle.get(NAV_ARG_KEY_DATA) as MultiSelectionBottomSheetNavArgs?
                    if (__data == null) {
                        throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(MultiSelectionBottomSheetNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return MultiSelectionBottomSheetArgs(__data)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MultiSelectionBottomSheetArgs {
            val __data: MultiSelectionBottomSheetNavArgs?
            if (savedStateHandle.contains(NAV_ARG_KEY_DATA)) {
                if (Parcelable::class.java.isAssignableFrom(MultiSelectionBottomSheetNavArgs::class.java) ||
                    Serializable::class.java.isAssignableFrom(MultiSelectionBottomSheetNavArgs::class.java)
                ) {
                    // The expected type comes from the declared type of __data; no class loader is
                    // set on this path.
                    __data = savedStateHandle[NAV_ARG_KEY_DATA]
                    if (__data == null) {
                        // A key that is present but holds null ends here, and a key that is absent
                        // ends at the message below.
                        throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(MultiSelectionBottomSheetNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return MultiSelectionBottomSheetArgs(__data)
        }
    }
}
