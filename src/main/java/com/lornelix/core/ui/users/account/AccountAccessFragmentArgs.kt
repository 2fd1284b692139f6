/*
 * Carries one required, non-null AccountAccessNavArgs under the key "data", converting it to and
 * from a Bundle or a SavedStateHandle. The writers check the type at runtime and prefer Parcelable
 * storage over Serializable; because AccountAccessNavArgs is Parcelable, the Parcelable branch is
 * the one taken. Both readers throw IllegalArgumentException when the key is absent or holds null,
 * so a successful read always yields a value.
 */
package com.lornelix.core.ui.users.account

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Navigation args for account access fragment
 *
 * @property data The data needed to render, update
 */
data class AccountAccessFragmentArgs(
    val data: AccountAccessNavArgs,
) : NavArgs {
    @Suppress("CyclomaticComplexMethod")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AccountAccessNavArgs::class.java)) {
            // The cast succeeds because AccountAccessNavArgs implements Parcelable.
            result.putParcelable("data", this.data as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AccountAccessNavArgs::class.java)) {
            result.putSerializable("data", this.data as Serializable?)
        } else {
            throw UnsupportedOperationException(AccountAccessNavArgs::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Only the "data" key is written; the user id and the changes travel inside that one
        // Parcelable.
        return result
    }

    @Suppress("CyclomaticComplexMethod")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(AccountAccessNavArgs::class.java)) {
            // The object itself is stored in the handle under "data".
            result["data"] = this.data
        } else if (Serializable::class.java.isAssignableFrom(AccountAccessNavArgs::class.java)) {
            result["data"] = this.data as Serializable?
        } else {
            throw UnsupportedOperationException(AccountAccessNavArgs::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @Suppress("CyclomaticComplexMethod")
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountAccessFragmentArgs {
            // Setting the class loader lets the bundle resolve the AccountAccessNavArgs class when
            // it unparcels the value.
            bundle.setClassLoader(AccountAccessFragmentArgs::class.java.classLoader)
            // Left unassigned here; the one branch that does not throw assigns it, so it is
            // definitely assigned at the return.
            val __data : AccountAccessNavArgs?
            if (bundle.containsKey("data")) {
                if (Parcelable::class.java.isAssignableFrom(AccountAccessNavArgs::class.java) || Serializable::class.java.isAssignableFrom(AccountAccessNavArgs::class.java)) {
                    __data = bundle.get("data") as AccountAccessNavArgs?
                } else {
                    throw UnsupportedOperationException(AccountAccessNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Unlike the access period args, a stored null is rejected here, because the
                // constructor takes a non-null value.
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            // After the null check above, __data is smart cast to non-null, which the constructor
            // requires.
            return AccountAccessFragmentArgs(__data)
        }

        @Suppress("CyclomaticComplexMethod")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccountAccessFragmentArgs {
            val __data : AccountAccessNavArgs?
            if (savedStateHandle.contains("data")) {
                if (Parcelable::class.java.isAssignableFrom(AccountAccessNavArgs::class.java) || Serializable::class.java.isAssignableFrom(AccountAccessNavArgs::class.java)) {
                    // Uses the same key and null rules as fromBundle, without any class loader
                    // setup.
                    __data = savedStateHandle["data"]
                } else {
                    throw UnsupportedOperationException(AccountAccessNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return AccountAccessFragmentArgs(__data)
        }
    }
}
