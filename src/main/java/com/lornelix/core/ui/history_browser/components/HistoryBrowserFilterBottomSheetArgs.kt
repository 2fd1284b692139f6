/*
 * Wraps the bottom sheet's only navigation argument, stored under the key "data", and moves it
 * between a navigation Bundle or a SavedStateHandle and a typed object. fromBundle and
 * fromSavedStateHandle read the key and throw IllegalArgumentException when it is absent or holds
 * null. toBundle and toSavedStateHandle write the value back under the same key, so reading what
 * was written gives the same value. Before each read or write, the value's class is checked for
 * Parcelable or Serializable, and Parcelable is checked first when choosing how to store it.
 */
package com.lornelix.core.ui.history_browser.components

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class HistoryBrowserFilterBottomSheetArgs(
    val data: HistoryBrowserFilterBottomSheetNavArgs,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HistoryBrowserFilterBottomSheetArgs {
            // The Bundle needs the app's class loader to unparcel an app-defined Parcelable; the
            // system loader cannot find that class.
            bundle.classLoader = HistoryBrowserFilterBottomSheetArgs::class.java.classLoader
            // A missing key and a stored null are different failures here, and both are reported
            // as IllegalArgumentException with different messages.
            val __data =
                if (bundle.containsKey("data")) {
                    if (Parcelable::class.java.isAssignableFrom(HistoryBrowserFilterBottomSheetNavArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(HistoryBrowserFilterBottomSheetNavArgs::class.java)
                    ) {
                        // The cast is to a nullable type, so a key that is present but holds null
                        // reaches the elvis and throws instead of failing the cast.
                        bundle.get("data") as HistoryBrowserFilterBottomSheetNavArgs?
                            ?: throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(HistoryBrowserFilterBottomSheetNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
                }
            return HistoryBrowserFilterBottomSheetArgs(
                data = __data,
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HistoryBrowserFilterBottomSheetArgs {
            val __data: HistoryBrowserFilterBottomSheetNavArgs?
            if (savedStateHandle.contains("data")) {
                if (Parcelable::class.java.isAssignableFrom(HistoryBrowserFilterBottomSheetNavArgs::class.java) ||
                    Serializable::class.java.isAssignableFrom(HistoryBrowserFilterBottomSheetNavArgs::class.java)
                ) {
                    // The handle's getter returns a nullable value typed by the declared type of
                    // __data; the null check below turns a stored null into an error.
                    __data = savedStateHandle["data"]
                } else {
                    throw UnsupportedOperationException(HistoryBrowserFilterBottomSheetNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__data == null) {
                    throw IllegalArgumentException(
                        "Argument \"data\" is marked as non-null but was passed a null value"
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return HistoryBrowserFilterBottomSheetArgs(
                data = __data,
            )
        }
    }

    /**
     * Because HistoryBrowserFilterBottomSheetNavArgs is declared Parcelable, the first branch is
     * the one taken and the value goes in with putParcelable.
     */
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(HistoryBrowserFilterBottomSheetNavArgs::class.java)) {
            __outBundle.putParcelable("data", this.data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HistoryBrowserFilterBottomSheetNavArgs::class.java)) {
            __outBundle.putSerializable("data", this.data as Serializable)
        } else {
            throw UnsupportedOperationException(HistoryBrowserFilterBottomSheetNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __outBundle
    }

    /**
     * Builds a new handle holding just the "data" entry, using the same
     * Parcelable-before-Serializable order as toBundle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __outSavedStateHandle = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(HistoryBrowserFilterBottomSheetNavArgs::class.java)) {
            __outSavedStateHandle.set(
                "data",
                this.data as Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(HistoryBrowserFilterBottomSheetNavArgs::class.java)) {
            __outSavedStateHandle.set(
                "data",
                this.data as Serializable
            )
        } else {
            throw UnsupportedOperationException(HistoryBrowserFilterBottomSheetNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __outSavedStateHandle
    }
}
