/*
 * Carries one required MultiSelectionArgs value under the key "data" between navigation
 * destinations, converting it to and from a Bundle or a SavedStateHandle. The two companion
 * readers check that the key exists, check the value type, read the value and reject null with
 * IllegalArgumentException. Otherwise they wrap the value in this class. toBundle and
 * toSavedStateHandle write it back under the same key, so each reader accepts what its matching
 * writer produced. Every path first checks at run time that MultiSelectionArgs is Parcelable or
 * Serializable, and throws UnsupportedOperationException when it is neither.
 */
package com.lornelix.core.ui.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

@Suppress("UNCHECKED_CAST")
data class MultiSelectionFragmentArgs(
    val data: MultiSelectionArgs
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MultiSelectionFragmentArgs {
            // The class loader is set before any read so the Bundle can rebuild an app-defined
            // Parcelable or Serializable when it is unpacked.
            bundle.classLoader = MultiSelectionFragmentArgs::class.java.classLoader
            // The key is checked before the read because get returns null both for a missing key
            // and for a stored null, and the two cases need different messages.
            if (!bundle.containsKey("data")) {
                throw IllegalArgumentException(
                    "Required argument \"data\" is missing and does not have an android:defaultValue"
                )
            }
            if (!Parcelable::class.java.isAssignableFrom(MultiSelectionArgs::class.java) &&
                !Serializable::class.java.isAssignableFrom(MultiSelectionArgs::class.java)
            ) {
                throw UnsupportedOperationException(
                    MultiSelectionArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The cast throws ClassCastException if the key holds some other type; a stored null
            // passes the cast and is rejected just below.
            val data : MultiSelectionArgs? = bundle.get("data") as MultiSelectionArgs?
            if (data == null) {
                throw IllegalArgumentException(
                    "Argument \"data\" is marked as non-null but was passed a null " + "value."
                )
            }
            return MultiSelectionFragmentArgs(data)
        }

        @JvmStatic
        fun fromSavedStateHandle(
            savedStateHandle: SavedStateHandle
        ): MultiSelectionFragmentArgs {
            // Same order as fromBundle: a missing key is reported before the type check and the
            // read.
            if (!savedStateHandle.contains("data")) {
                throw IllegalArgumentException(
                    "Required argument \"data\" is missing and does not have an android:defaultValue"
                )
            }
            if (!Parcelable::class.java.isAssignableFrom(MultiSelectionArgs::class.java) &&
                !Serializable::class.java.isAssignableFrom(MultiSelectionArgs::class.java)
            ) {
                throw UnsupportedOperationException(
                    MultiSelectionArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val data : MultiSelectionArgs? = savedStateHandle["data"]
            // A key that is present but mapped to null reaches this point and is refused, the same
            // outcome as in fromBundle.
            if (data == null) {
                throw IllegalArgumentException(
                    "Argument \"data\" is marked as non-null but was passed a null value"
                )
            }
            return MultiSelectionFragmentArgs(data)
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored with
        // putParcelable; fromBundle reads either form through get.
        if (Parcelable::class.java.isAssignableFrom(MultiSelectionArgs::class.java)) {
            result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MultiSelectionArgs::class.java)) {
            result.putSerializable("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(
                MultiSelectionArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Follows toBundle in preferring Parcelable over Serializable; the returned handle is new
        // and holds only this one entry.
        if (Parcelable::class.java.isAssignableFrom(MultiSelectionArgs::class.java)) {
            result["data"] = this.data as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(MultiSelectionArgs::class.java)) {
            result["data"] = this.data as Serializable
        } else {
            throw UnsupportedOperationException(
                MultiSelectionArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }
}
