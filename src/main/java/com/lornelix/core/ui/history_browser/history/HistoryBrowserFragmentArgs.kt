/*
 * Converts one required HistoryBrowserNavArgs value between a typed holder and Android's two
 * argument carriers, Bundle and SavedStateHandle, always under the key "data". The companion
 * factories read and check the value, and toBundle and toSavedStateHandle write it, so both
 * directions must use the same key for a round trip to work. Reading throws
 * IllegalArgumentException when the key is absent or holds null. Every path also throws
 * UnsupportedOperationException if HistoryBrowserNavArgs is neither Parcelable nor Serializable.
 */
package com.lornelix.core.ui.history_browser.history

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class HistoryBrowserFragmentArgs(
    val data: HistoryBrowserNavArgs
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HistoryBrowserFragmentArgs {
            // The Bundle needs a class loader that can see the app's own classes before it can
            // unparcel a HistoryBrowserNavArgs; the default loader may fail to find them.
            bundle.classLoader = HistoryBrowserFragmentArgs::class.java.classLoader
            val __data : HistoryBrowserNavArgs?
            if (bundle.containsKey("data")) {
                // This is a reflection check on the declared type, not on the stored value.
                // HistoryBrowserNavArgs is Parcelable, so the first test passes.
                if (Parcelable::class.java.isAssignableFrom(HistoryBrowserNavArgs::class.java) || Serializable::class.java.isAssignableFrom(HistoryBrowserNavArgs::class.java)) {
                    // The cast is to a nullable type, so a stored null passes the cast and is
                    // rejected by the explicit null check below.
                    __data = bundle.get("data") as HistoryBrowserNavArgs?
                } else {
                    throw UnsupportedOperationException(HistoryBrowserNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            // This covers the case where the key exists but was stored with a null value.
            if (__data == null) {
                throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
            }
            return HistoryBrowserFragmentArgs(__data)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HistoryBrowserFragmentArgs {
            val __data : HistoryBrowserNavArgs?
            if (savedStateHandle.contains("data")) {
                if (Parcelable::class.java.isAssignableFrom(HistoryBrowserNavArgs::class.java) || Serializable::class.java.isAssignableFrom(HistoryBrowserNavArgs::class.java)) {
                    // The generic get takes its type, HistoryBrowserNavArgs?, from the declared
                    // type of __data.
                    __data = savedStateHandle["data"]
                } else {
                    throw UnsupportedOperationException(HistoryBrowserNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            if (__data == null) {
                throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
            }
            return HistoryBrowserFragmentArgs(__data)
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type that implements both is written with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(HistoryBrowserNavArgs::class.java)) {
            result.putParcelable("data", this.data as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(HistoryBrowserNavArgs::class.java)) {
            result.putSerializable("data", this.data as Serializable?)
        } else {
            throw UnsupportedOperationException(HistoryBrowserNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Builds a new handle that holds only the "data" entry, matching what fromSavedStateHandle
     * reads.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(HistoryBrowserNavArgs::class.java)) {
            result["data"] = this.data as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(HistoryBrowserNavArgs::class.java)) {
            result["data"] = this.data as Serializable?
        } else {
            throw UnsupportedOperationException(HistoryBrowserNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
