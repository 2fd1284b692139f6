/*
 * Holds one required UserRoleNavArgs under the key "data" and converts it to and from a Bundle and
 * a SavedStateHandle. Each conversion first checks by reflection that UserRoleNavArgs is
 * Parcelable or Serializable, preferring Parcelable, and throws UnsupportedOperationException if
 * it is neither. The two from-methods throw IllegalArgumentException when the key is absent or
 * holds null. Every method uses the same key, so the to- and from- methods only round-trip while
 * that key stays identical in all four.
 */
package com.lornelix.core.ui.users.role

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lornelix.core.component.select.ArgumentChecker
import java.io.Serializable

data class UserRoleFragmentArgs(
    val data: UserRoleNavArgs,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is always stored
        // as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(UserRoleNavArgs::class.java)) {
            result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserRoleNavArgs::class.java)) {
            result.putSerializable("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(UserRoleNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(UserRoleNavArgs::class.java)) {
            result.set("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserRoleNavArgs::class.java)) {
            result.set("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(UserRoleNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserRoleFragmentArgs {
            // A missing argument fails here, before any read or type check of the value.
            if (!ArgumentChecker.hasArgument(bundle, "bundle", UserRoleFragmentArgs::class.java, "data")) {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            } else {
                val navArgs: UserRoleNavArgs?
                if (!Parcelable::class.java.isAssignableFrom(UserRoleNavArgs::class.java) && !Serializable::class.java.isAssignableFrom(
                        UserRoleNavArgs::class.java
                    )
                ) {
                    throw UnsupportedOperationException(UserRoleNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // The untyped get is followed by a nullable cast, so a non-null value of
                    // another type throws ClassCastException here instead of reaching the null
                    // check.
                    navArgs = bundle.get("data") as UserRoleNavArgs?
                    if (navArgs == null) {
                        throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                    } else {
                        return UserRoleFragmentArgs(navArgs)
                    }
                }
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(
            savedStateHandle: SavedStateHandle,
        ): UserRoleFragmentArgs {
            // contains only tests that the key is present, so a key mapped to null passes this
            // check and is rejected further down.
            if (!savedStateHandle.contains("data")) {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            } else {
                val navArgs: UserRoleNavArgs?
                if (!Parcelable::class.java.isAssignableFrom(UserRoleNavArgs::class.java) && !Serializable::class.java.isAssignableFrom(
                        UserRoleNavArgs::class.java
                    )
                ) {
                    throw UnsupportedOperationException(UserRoleNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // The value type is inferred from the declared UserRoleNavArgs? type.
                    navArgs = savedStateHandle["data"]
                    if (navArgs == null) {
                        throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
                    } else {
                        return UserRoleFragmentArgs(navArgs)
                    }
                }
            }
        }
    }
}
