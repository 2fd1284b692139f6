/*
 * Carries one SelectFragmentNavArgs value under the key "data" into and out of a Bundle or
 * SavedStateHandle. The writers store it as Parcelable when the declared type allows, and
 * otherwise as Serializable. The readers throw IllegalArgumentException when the key is missing or
 * holds null, and UnsupportedOperationException when the type is neither Parcelable nor
 * Serializable.
 */
package com.lornelix.core.component.select

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class SelectFragmentArgs(
    val data: SelectFragmentNavArgs,
) : NavArgs {

    @Suppress("CyclomaticComplexMethod")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Decided by the declared type alone, so the result is the same on every call. Parcelable
        // wins when the type implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(SelectFragmentNavArgs::class.java)) {
            result.putParcelable(NAV_ARG_KEY_DATA, data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectFragmentNavArgs::class.java)) {
            result.putSerializable(NAV_ARG_KEY_DATA, data as Serializable)
        } else {
            throw UnsupportedOperationException(SelectFragmentNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Writes the same key as toBundle, for code that starts from a SavedStateHandle instead of
     * fragment arguments.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SelectFragmentNavArgs::class.java)) {
            result[NAV_ARG_KEY_DATA] = data as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(SelectFragmentNavArgs::class.java)) {
            result[NAV_ARG_KEY_DATA] = data as Serializable
        } else {
            throw UnsupportedOperationException(SelectFragmentNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {

        /**
         * Private here, so the key string is visible only inside this class.
         */
        private const val NAV_ARG_KEY_DATA = "data"

        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectFragmentArgs {
            // Assigned once in the success path; every other path throws before the constructor is
            // reached.
            val __data: SelectFragmentNavArgs?
            if (ArgumentChecker.check(bundle, SelectFragmentArgs::class.java, NAV_ARG_KEY_DATA)) {
                if (Parcelable::class.java.isAssignableFrom(SelectFragmentNavArgs::class.java) ||
                    Serializable::class.java.isAssignableFrom(SelectFragmentNavArgs::class.java)
                ) {
                    // The bundle's class loader has already been set by ArgumentChecker.check. A
                    // stored null passes the nullable cast and is rejected on the next line.
                    __data = bundle.get(NAV_ARG_KEY_DATA) as SelectFragmentNavArgs?
                    if (__data == null) {
                        throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(SelectFragmentNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return SelectFragmentArgs(__data)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectFragmentArgs {
            val __data: SelectFragmentNavArgs?
            if (savedStateHandle.contains(NAV_ARG_KEY_DATA)) {
                if (Parcelable::class.java.isAssignableFrom(SelectFragmentNavArgs::class.java) ||
                    Serializable::class.java.isAssignableFrom(SelectFragmentNavArgs::class.java)
                ) {
                    // The stored value is read as the declared type of __data, with no class
                    // loader step as in fromBundle.
                    __data = savedStateHandle[NAV_ARG_KEY_DATA]
                    if (__data == null) {
                        throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(SelectFragmentNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Reached only when the key is absent, which is distinct from a key holding null
                // above.
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return SelectFragmentArgs(__data)
        }
    }
}
