/*
 * Carries the UserAddLayoutsNavArgs value for the layout access screen under the single key
 * "data". It converts the value to and from a Bundle for navigation and a SavedStateHandle for a
 * view model. Every path first checks whether the type is Parcelable, then Serializable, and
 * otherwise throws UnsupportedOperationException. Both readers reject a missing key or a null
 * value, so a built instance always holds non-null data.
 */
package com.lornelix.core.ui.users.layout_access

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class LayoutAccessFragmentArgs(
    val data: UserAddLayoutsNavArgs
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // UserAddLayoutsNavArgs is @Parcelize and Parcelable, so this branch is the one that runs;
        // the Serializable branch covers types that are not Parcelable.
        if (Parcelable::class.java.isAssignableFrom(UserAddLayoutsNavArgs::class.java)) {
            result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserAddLayoutsNavArgs::class.java)) {
            result.putSerializable("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException("${UserAddLayoutsNavArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(UserAddLayoutsNavArgs::class.java)) {
            result.set("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserAddLayoutsNavArgs::class.java)) {
            result.set("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException("${UserAddLayoutsNavArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LayoutAccessFragmentArgs {
            // Sets the class loader before reading so the Bundle can unmarshal the app's
            // Parcelable classes; without it, reading may fail to find them.
            bundle.classLoader = LayoutAccessFragmentArgs::class.java.classLoader
            // require throws IllegalArgumentException when the key is absent, because this
            // argument has no default value.
            require(bundle.containsKey("data")) { "Required argument \"data\" is missing and does not have an android:defaultValue" }
            val data: UserAddLayoutsNavArgs?
            if (!Parcelable::class.java.isAssignableFrom(UserAddLayoutsNavArgs::class.java)) {
                if (Serializable::class.java.isAssignableFrom(UserAddLayoutsNavArgs::class.java)) {
                    // The cast to a nullable type lets a stored null reach the explicit null check
                    // below instead of failing here.
                    data = bundle.get("data") as UserAddLayoutsNavArgs?
                } else {
                    throw UnsupportedOperationException("${UserAddLayoutsNavArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                data = bundle.get("data") as UserAddLayoutsNavArgs?
            }

            // A key that is present but holds null is treated as an error, just like a missing
            // key.
            return if (data == null) {
                throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
            } else {
                LayoutAccessFragmentArgs(data)
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LayoutAccessFragmentArgs {
            // A SavedStateHandle holds values as objects, so no class loader setup is needed here,
            // unlike fromBundle.
            require(savedStateHandle.contains("data")) { "Required argument \"data\" is missing and does not have an android:defaultValue" }
            val data: UserAddLayoutsNavArgs?
            if (!Parcelable::class.java.isAssignableFrom(UserAddLayoutsNavArgs::class.java)) {
                if (Serializable::class.java.isAssignableFrom(UserAddLayoutsNavArgs::class.java)) {
                    data = savedStateHandle.get("data")
                } else {
                    throw UnsupportedOperationException("${UserAddLayoutsNavArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // get is inferred as UserAddLayoutsNavArgs?, so a value of a different type would
                // fail the cast when it is assigned.
                data = savedStateHandle.get("data")
            }

            return if (data == null) {
                throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
            } else {
                LayoutAccessFragmentArgs(data)
            }
        }
    }
}
