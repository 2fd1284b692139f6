/*
 * Converts the verification screen's single required argument between its typed form, a Bundle and
 * a SavedStateHandle. The two readers look up the key "data" and throw IllegalArgumentException
 * when the key is absent or holds null. The two writers store the value under the same key, so
 * writing and then reading it back gives an equal object. TwoFactorAuthVerificationNavArgs is
 * Parcelable, so the Parcelable branch is the one taken for it.
 */
package com.lornelix.core.ui.profile.view.security.two_factor_auth.password_verification

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * As a data class, its equality and hashCode depend only on data.
 */
data class TwoFactorAuthVerificationFragmentArgs(
    val data: TwoFactorAuthVerificationNavArgs,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): TwoFactorAuthVerificationFragmentArgs {
            // The class loader is set before any read, so that unparceling can resolve
            // TwoFactorAuthVerificationNavArgs and the VerificationMethod it holds. Without it, a
            // Bundle restored from a parcel may not be able to find these classes.
            bundle.classLoader = TwoFactorAuthVerificationFragmentArgs::class.java.classLoader

            val __data: TwoFactorAuthVerificationNavArgs?
            if (bundle.containsKey("data")) {
                if (Parcelable::class.java.isAssignableFrom(TwoFactorAuthVerificationNavArgs::class.java) ||
                    Serializable::class.java.isAssignableFrom(TwoFactorAuthVerificationNavArgs::class.java)
                ) {
                    // The cast is to a nullable type, so a null value passes through to the check
                    // below. A value of another type stored under "data" throws ClassCastException
                    // here instead.
                    __data = bundle.get("data") as TwoFactorAuthVerificationNavArgs?
                } else {
                    throw UnsupportedOperationException(TwoFactorAuthVerificationNavArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // This catches a key that is present but mapped to null, for example after
                // putParcelable("data", null). requireNotNull reports it as
                // IllegalArgumentException.
                requireNotNull(__data) {
                    "Argument \"data\" is marked as non-null but was passed a null value."
                }
            } else {
                // A missing key is treated as a caller error because the argument has no default
                // value.
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return TwoFactorAuthVerificationFragmentArgs(__data)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TwoFactorAuthVerificationFragmentArgs {
            // This mirrors fromBundle but reads from a SavedStateHandle, which needs no class
            // loader setup.
            val __data: TwoFactorAuthVerificationNavArgs?
            if (savedStateHandle.contains("data")) {
                if (Parcelable::class.java.isAssignableFrom(TwoFactorAuthVerificationNavArgs::class.java) ||
                    Serializable::class.java.isAssignableFrom(TwoFactorAuthVerificationNavArgs::class.java)
                ) {
                    __data = savedStateHandle.get<TwoFactorAuthVerificationNavArgs?>("data")
                } else {
                    throw UnsupportedOperationException(TwoFactorAuthVerificationNavArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                requireNotNull(__data) {
                    "Argument \"data\" is marked as non-null but was passed a null value"
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return TwoFactorAuthVerificationFragmentArgs(__data)
        }
    }

    /**
     * Each call returns a new Bundle that holds only the "data" entry. It is the inverse of
     * fromBundle.
     */
    fun toBundle(): Bundle =
        Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(TwoFactorAuthVerificationNavArgs::class.java)) {
                putParcelable("data", this@TwoFactorAuthVerificationFragmentArgs.data as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TwoFactorAuthVerificationNavArgs::class.java)) {
                putSerializable("data", this@TwoFactorAuthVerificationFragmentArgs.data as Serializable)
            } else {
                throw UnsupportedOperationException(TwoFactorAuthVerificationNavArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    /**
     * This writes the same key that fromSavedStateHandle reads, so the handle can be passed
     * straight to a ViewModel.
     */
    fun toSavedStateHandle(): SavedStateHandle =
        SavedStateHandle().also {
            if (Parcelable::class.java.isAssignableFrom(TwoFactorAuthVerificationNavArgs::class.java)) {
                it.set("data", this@TwoFactorAuthVerificationFragmentArgs.data as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TwoFactorAuthVerificationNavArgs::class.java)) {
                it.set("data", this@TwoFactorAuthVerificationFragmentArgs.data as Serializable)
            } else {
                throw UnsupportedOperationException(TwoFactorAuthVerificationNavArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
}
