/*
 * Moves the screen's single required "data" argument, a UserAddLocationsNavArgs, between a Bundle
 * or SavedStateHandle and a typed object. toBundle and toSavedStateHandle write it under the key
 * "data", and fromBundle and fromSavedStateHandle read it back from that same key. A missing key
 * or a null value makes the readers throw IllegalArgumentException. The type checks run at
 * runtime; UserAddLocationsNavArgs is Parcelable, so the Parcelable branch is the one taken.
 */
package com.lornelix.core.ui.users.details.locations

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class UserAddLocationsFragmentArgs(
    val data: UserAddLocationsNavArgs
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type implementing both is stored as a
        // Parcelable. A type implementing neither makes this throw UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(UserAddLocationsNavArgs::class.java)) {
            result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserAddLocationsNavArgs::class.java)) {
            result.putSerializable("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(
                        UserAddLocationsNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
        }

        return result
    }

    /**
     * Writes the same key as toBundle, so a handle built here can be read back by
     * fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(UserAddLocationsNavArgs::class.java)) {
            result.set("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserAddLocationsNavArgs::class.java)) {
            result.set("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(
                        UserAddLocationsNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
        }

        return result
    }

    companion object Factory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserAddLocationsFragmentArgs {
            // The bundle needs the app's class loader to unparcel the argument class; without it,
            // reading can fail with ClassNotFoundException.
            bundle.setClassLoader(UserAddLocationsFragmentArgs::class.java.classLoader)
            val __data : UserAddLocationsNavArgs?
            if (bundle.containsKey("data")) {
                if (Parcelable::class.java.isAssignableFrom(UserAddLocationsNavArgs::class.java) || Serializable::class.java.isAssignableFrom(UserAddLocationsNavArgs::class.java)) {
                    // If something of another type is stored under "data", this cast throws
                    // ClassCastException.
                    __data = bundle.get("data") as UserAddLocationsNavArgs?
                } else {
                    throw UnsupportedOperationException(
                                UserAddLocationsNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                            )
                }

                // A key that is present but holds null gets a different message than a key that is
                // missing.
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }

            return UserAddLocationsFragmentArgs(__data)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                UserAddLocationsFragmentArgs {
            val __data : UserAddLocationsNavArgs?
            if (savedStateHandle.contains("data")) {
                if (Parcelable::class.java.isAssignableFrom(UserAddLocationsNavArgs::class.java) ||
                            Serializable::class.java.isAssignableFrom(UserAddLocationsNavArgs::class.java)) {
                    // No class-loader step is needed here because the handle holds the object
                    // itself.
                    __data = savedStateHandle["data"]
                } else {
                    throw UnsupportedOperationException(
                                UserAddLocationsNavArgs::class.java.name +
                                        " must implement Parcelable or Serializable or must be an Enum."
                            )
                }

                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }

            return UserAddLocationsFragmentArgs(__data)
        }
    }
}
