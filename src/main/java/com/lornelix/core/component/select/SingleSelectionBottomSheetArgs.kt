/*
 * Holds the one required "data" argument of a selection bottom sheet and converts it to and from a
 * Bundle or a SavedStateHandle, always under the key "data". Writing picks Parcelable over
 * Serializable by checking the declared SingleSelectionBottomSheetNavArgs class, so every instance
 * takes the same branch; reading accepts either and casts the stored value back. A missing key or
 * a null value makes both readers throw IllegalArgumentException. A type that implements neither
 * interface makes every method throw UnsupportedOperationException.
 */
package com.lornelix.core.component.select

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class SingleSelectionBottomSheetArgs(
    val data: SingleSelectionBottomSheetNavArgs
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // When the type implements both interfaces, this first branch wins and the value is stored
        // as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SingleSelectionBottomSheetNavArgs::class.java)) {
            result.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SingleSelectionBottomSheetNavArgs::class.java)) {
            result.putSerializable("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(SingleSelectionBottomSheetNavArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * This uses the same branch order as toBundle, so a value written here is read back by
     * fromSavedStateHandle under the identical key.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SingleSelectionBottomSheetNavArgs::class.java)) {
            result.set("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SingleSelectionBottomSheetNavArgs::class.java)) {
            result.set("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(SingleSelectionBottomSheetNavArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SingleSelectionBottomSheetArgs {
            // Setting the class loader lets the Bundle unmarshal Parcelable values whose classes
            // belong to the app rather than the framework.
            bundle.classLoader = SingleSelectionBottomSheetArgs::class.java.classLoader
            val __navArgs : SingleSelectionBottomSheetNavArgs?
            if (bundle.containsKey("data")) {
                if (Parcelable::class.java.isAssignableFrom(SingleSelectionBottomSheetNavArgs::class.java) ||
                    Serializable::class.java.isAssignableFrom(SingleSelectionBottomSheetNavArgs::class.java)
				) {
                    // The untyped get is cast to the nav-args type, so a value of another class
                    // stored under "data" would fail here with ClassCastException.
                    __navArgs = bundle.get("data") as SingleSelectionBottomSheetNavArgs?
                } else {
                    throw UnsupportedOperationException(SingleSelectionBottomSheetNavArgs::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
                }
                // containsKey is true even when the stored value is null, so this separate check
                // is what rejects a null value.
                if (__navArgs == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return SingleSelectionBottomSheetArgs(__navArgs)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SingleSelectionBottomSheetArgs {
            val hasNavArgs = savedStateHandle.contains("data")
            val __navArgs : SingleSelectionBottomSheetNavArgs?
            if (hasNavArgs) {
                if (Parcelable::class.java.isAssignableFrom(SingleSelectionBottomSheetNavArgs::class.java) ||
                    Serializable::class.java.isAssignableFrom(SingleSelectionBottomSheetNavArgs::class.java)
				) {
                    __navArgs = savedStateHandle.get<SingleSelectionBottomSheetNavArgs?>("data")
                } else {
                    throw UnsupportedOperationException(SingleSelectionBottomSheetNavArgs::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
                }
                // As in fromBundle, a present key with a null value is rejected rather than
                // producing args with null data.
                if (__navArgs == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and " +
						"does not have an android:defaultValue")
            }
            return SingleSelectionBottomSheetArgs(__navArgs)
        }
    }
}
