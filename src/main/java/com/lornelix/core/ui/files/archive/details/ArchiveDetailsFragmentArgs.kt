/*
 * Carries the single required detailsArgs value for the archive details screen and converts it to
 * and from a Bundle or SavedStateHandle under the key "detailsArgs". When writing, the storage
 * form (Parcelable or Serializable) is chosen by checking the ArchiveDetailsArgs class, not the
 * instance, and an UnsupportedOperationException is thrown if the class is neither. Reading
 * requires the key to be present with a non-null value and otherwise throws
 * IllegalArgumentException. A value written by toBundle is therefore read back by fromBundle into
 * an equal data class.
 */
package com.lornelix.core.ui.files.archive.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class ArchiveDetailsFragmentArgs(
    val detailsArgs: ArchiveDetailsArgs
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(ArchiveDetailsArgs::class.java)) {
            result.putParcelable("detailsArgs", this.detailsArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ArchiveDetailsArgs::class.java)) {
            result.putSerializable("detailsArgs", this.detailsArgs as Serializable)
        } else {
            throw UnsupportedOperationException(ArchiveDetailsArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ArchiveDetailsArgs::class.java)) {
            // SavedStateHandle.set accepts any value, but the same type check keeps this path
            // consistent with toBundle.
            result.set("detailsArgs", this.detailsArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ArchiveDetailsArgs::class.java)) {
            result.set("detailsArgs", this.detailsArgs as Serializable)
        } else {
            throw UnsupportedOperationException(ArchiveDetailsArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArchiveDetailsFragmentArgs {
            // Setting the class loader before reading lets the Bundle unmarshal ArchiveDetailsArgs
            // with this module's classes.
            bundle.classLoader = ArchiveDetailsFragmentArgs::class.java.classLoader
            val __detailsArgs : ArchiveDetailsArgs?
            if (bundle.containsKey("detailsArgs")) {
                if (Parcelable::class.java.isAssignableFrom(ArchiveDetailsArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(ArchiveDetailsArgs::class.java)) {
                    // The untyped get is cast to the nullable type, so a stored value of another
                    // class fails here with ClassCastException.
                    __detailsArgs = bundle.get("detailsArgs") as ArchiveDetailsArgs?
                } else {
                    throw UnsupportedOperationException(
                            ArchiveDetailsArgs::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null is rejected separately from a missing
                // key.
                if (__detailsArgs == null) {
                    throw IllegalArgumentException("Argument \"detailsArgs\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"detailsArgs\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return ArchiveDetailsFragmentArgs(__detailsArgs)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ArchiveDetailsFragmentArgs {
            val __detailsArgs : ArchiveDetailsArgs?
            if (savedStateHandle.contains("detailsArgs")) {
                if (Parcelable::class.java.isAssignableFrom(ArchiveDetailsArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(ArchiveDetailsArgs::class.java)) {
                    // Unlike fromBundle, no class loader is set here, and the handle returns the
                    // object stored under the key.
                    __detailsArgs = savedStateHandle.get<ArchiveDetailsArgs?>("detailsArgs")
                } else {
                    throw UnsupportedOperationException(ArchiveDetailsArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Both a null value and an absent key throw, because the argument has no default.
                if (__detailsArgs == null) {
                    throw IllegalArgumentException("Argument \"detailsArgs\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"detailsArgs\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return ArchiveDetailsFragmentArgs(__detailsArgs)
        }
    }
}
