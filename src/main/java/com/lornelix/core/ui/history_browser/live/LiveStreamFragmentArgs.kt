/*
 * Holds the one required live stream argument and moves it between this object and Android's
 * Bundle or SavedStateHandle under the key "data". The from methods throw if the key is absent, if
 * its value is null, or if LiveStreamNavArgs is neither Parcelable nor Serializable; the to
 * methods write under the same key, so a toBundle result reads back through fromBundle.
 */
package com.lornelix.core.ui.history_browser.live

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class LiveStreamFragmentArgs(
    val `data`: LiveStreamNavArgs
) : NavArgs {
    companion object {
    
        @JvmStatic
        fun fromBundle(bundle: Bundle): LiveStreamFragmentArgs {
            // Lets the bundle find the LiveStreamNavArgs class when it unmarshals the stored
            // value.
            bundle.setClassLoader(LiveStreamFragmentArgs::class.java.classLoader)
            val __data : LiveStreamNavArgs?
            if (bundle.containsKey("data")) {
                // Tests the declared type rather than the stored value, so for a given
                // LiveStreamNavArgs class this branch always goes the same way.
                if (Parcelable::class.java.isAssignableFrom(LiveStreamNavArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(LiveStreamNavArgs::class.java)) {
                    // A stored value of another type fails this cast with a ClassCastException.
                    __data = bundle.get("data") as LiveStreamNavArgs?
                } else {
                    throw UnsupportedOperationException(LiveStreamNavArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, just like a missing key.
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return LiveStreamFragmentArgs(__data)
        }
    
        /**
         * Applies the same key, type and null rules as fromBundle, but reads from a
         * SavedStateHandle instead.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                LiveStreamFragmentArgs {
            val __data : LiveStreamNavArgs?
            if (savedStateHandle.contains("data")) {
                if (Parcelable::class.java.isAssignableFrom(LiveStreamNavArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(LiveStreamNavArgs::class.java)) {
                    __data = savedStateHandle["data"]
                } else {
                    throw UnsupportedOperationException(LiveStreamNavArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            return LiveStreamFragmentArgs(__data)
        }
    }
    
    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is tried first, so a type that is both Parcelable and Serializable is written
        // as Parcelable; the key matches the one fromBundle reads.
        if (Parcelable::class.java.isAssignableFrom(LiveStreamNavArgs::class.java)) {
            __result.putParcelable("data", this.`data` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LiveStreamNavArgs::class.java)) {
            __result.putSerializable("data", this.`data` as Serializable)
        } else {
            throw UnsupportedOperationException(LiveStreamNavArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    /**
     * Mirrors toBundle, writing the same key into a new SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LiveStreamNavArgs::class.java)) {
            __result.set("data", this.`data` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LiveStreamNavArgs::class.java)) {
            __result.set("data", this.`data` as Serializable)
        } else {
            throw UnsupportedOperationException(LiveStreamNavArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }
}
