/*
 * Converts the single required "data" argument, a CodeVerificationNavArgs, between a typed object
 * and either a navigation Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write it
 * under the key "data", and fromBundle and fromSavedStateHandle read that same key back, so the
 * string must match in all four. Each path checks at runtime whether the argument type is
 * Parcelable or Serializable, picks the matching storage, and throws UnsupportedOperationException
 * if it is neither. CodeVerificationNavArgs is Parcelable, so the Parcelable branch is the one
 * taken.
 */
package com.lornelix.core.ui.profile.view.code_verification

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class CodeVerificationFragmentArgs(
    val data: CodeVerificationNavArgs,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type implementing both is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(CodeVerificationNavArgs::class.java)) {
            result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CodeVerificationNavArgs::class.java)) {
            result.putSerializable("data", this.data as Serializable)
        } else {
            // Reached only when the type implements neither interface, so the failure happens when
            // the arguments are built rather than when they are read.
            throw UnsupportedOperationException(CodeVerificationNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CodeVerificationNavArgs::class.java)) {
            result.set("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CodeVerificationNavArgs::class.java)) {
            result.set("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(CodeVerificationNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): CodeVerificationFragmentArgs {
            // The class loader is set before any read, so the Parcelable under "data" is rebuilt
            // with this class's loader.
            bundle.setClassLoader(CodeVerificationFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("data")) {
                if (!Parcelable::class.java.isAssignableFrom(CodeVerificationNavArgs::class.java) &&
                    !Serializable::class.java.isAssignableFrom(CodeVerificationNavArgs::class.java)
                ) {
                    throw UnsupportedOperationException(CodeVerificationNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here with
                // IllegalArgumentException, and a value of another type fails the cast.
                val data = bundle.get("data") as CodeVerificationNavArgs? ?: throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                return CodeVerificationFragmentArgs(data)
            }
            // The argument has no default, so a missing key is an error rather than an empty args
            // object.
            throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CodeVerificationFragmentArgs {
            // Follows the same checks and messages as fromBundle, without the class loader step.
            if (savedStateHandle.contains("data")) {
                if (!Parcelable::class.java.isAssignableFrom(CodeVerificationNavArgs::class.java) &&
                    !Serializable::class.java.isAssignableFrom(CodeVerificationNavArgs::class.java)
                ) {
                    throw UnsupportedOperationException(CodeVerificationNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                val data = savedStateHandle.get<Any?>("data") as CodeVerificationNavArgs?
                if (data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
                }
                return CodeVerificationFragmentArgs(data)
            }
            throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
        }
    }
}
