/*
 * Carries the single "type" argument of ResourceGrantInformationFragmentArgs between the object
 * and the two Android stores it travels in, a Bundle and a SavedStateHandle. toBundle and
 * toSavedStateHandle write it under the key "type", and fromBundle and fromSavedStateHandle read
 * that same key back, so the string must match in all four. Both directions check Parcelable
 * before Serializable and throw UnsupportedOperationException when ResourceGrantInformation is
 * neither. The readers reject a missing key or a null value with IllegalArgumentException.
 */
package com.lornelix.core.ui.users.admin

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lornelix.core.component.select.ArgumentChecker
import java.io.Serializable

/**
 * The type property is non-null, so every path that builds this class from stored state must rule
 * out null first.
 */
data class ResourceGrantInformationFragmentArgs(
    val type: ResourceGrantInformation,
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        // The check is on the declared class, not on the value, so every call takes the same
        // branch; Parcelable wins when the class implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(ResourceGrantInformation::class.java)) {
            __outBundle.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ResourceGrantInformation::class.java)) {
            __outBundle.putSerializable("type", this.type as Serializable)
        } else {
            // This fires on every call, before anything is stored, so the caller never gets a
            // half-filled Bundle.
            throw UnsupportedOperationException(
                ResourceGrantInformation::class.java.name + " must implement Parcelable or" +
                        " Serializable or must be an Enum."
            )
        }
        return __outBundle
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val __outSavedStateHandle = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ResourceGrantInformation::class.java)) {
            // SavedStateHandle.set takes any value, so the branch here only decides which
            // interface the value is cast to, mirroring toBundle.
            __outSavedStateHandle.set("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ResourceGrantInformation::class.java)) {
            __outSavedStateHandle.set("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(
                ResourceGrantInformation::class.java.name + " must implement Parcelable or" +
                        " Serializable or must be an Enum."
            )
        }
        return __outSavedStateHandle
    }

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): ResourceGrantInformationFragmentArgs {
            val __key = "type"
            // The missing-key check runs before the Parcelable or Serializable check, so an absent
            // argument yields IllegalArgumentException even when the class supports neither
            // interface.
            if (!ArgumentChecker.hasArgument(__bundle, "bundle",
                    ResourceGrantInformationFragmentArgs::class.java, __key)
            ) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does" +
                        " not have an android:defaultValue")
            }
            // Check that ResourceGrantInformation implements Parcelable
            if (!Parcelable::class.java.isAssignableFrom(ResourceGrantInformation::class.java) &&
                // or Serializable
                !Serializable::class.java.isAssignableFrom(ResourceGrantInformation::class.java)
            ) {
                // If neither Parcelable nor Serializable is supported, throw an exception
                throw UnsupportedOperationException(
                    ResourceGrantInformation::class.java.name + " must implement " +
                            "Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null casts to a null ResourceGrantInformation?
            // rather than failing, which is why the explicit null check follows; a value of some
            // other type fails the cast instead.
            val type: ResourceGrantInformation? = __bundle[__key] as ResourceGrantInformation?
            if (type == null) {
                throw IllegalArgumentException("Argument \"type\" is marked as " +
                        "non-null but was passed a null value.")
            }
            return ResourceGrantInformationFragmentArgs(type)
        }

        @JvmStatic
        fun fromSavedStateHandle(__savedStateHandle: SavedStateHandle):
                ResourceGrantInformationFragmentArgs {
            val __key = "type"
            // Unlike fromBundle, presence here is tested directly with the in operator on the
            // handle.
            if (__key !in __savedStateHandle) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does" +
                        " not have an android:defaultValue")
            }
            // Check that ResourceGrantInformation implements Parcelable
            if (!Parcelable::class.java.isAssignableFrom(ResourceGrantInformation::class.java) &&
                // or Serializable
                !Serializable::class.java.isAssignableFrom(ResourceGrantInformation::class.java)
            ) {
                // If neither Parcelable nor Serializable is supported, throw an exception
                throw UnsupportedOperationException(
                    ResourceGrantInformation::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The value is read with the declared type as its target, so a null stored under the
            // key reaches the null check below rather than being treated as a missing key.
            val type: ResourceGrantInformation? =
                __savedStateHandle[__key]
            if (type == null) {
                throw IllegalArgumentException("Argument \"type\" is marked as non-null but " +
                        "was passed a null value")
            }
            // The result matches what fromBundle builds, so an argument read from either store
            // yields an equal data class instance.
            return ResourceGrantInformationFragmentArgs(type)
        }
    }
}
