/*
 * Carries a Bandwidth value and a save flag to a fragment destination and rebuilds them from a
 * Bundle or a SavedStateHandle. Reflection on the Bandwidth class chooses how the value is stored.
 * Parcelable is tried first, Serializable second, and a class that is neither raises
 * UnsupportedOperationException. The readers require both keys to be present and the bandwidth to
 * be non-null, and they throw IllegalArgumentException otherwise.
 */
package com.lornelix.core.ui.settings.bridge.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lornelix.core.model.bridge.Bandwidth
import java.io.Serializable

data class BridgeTransmitBandwidthFragmentArgs(
    val bandwidth: Bandwidth,
    val isSaveEnabled: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The Parcelable test runs first, so a Bandwidth that implements both interfaces is always
        // stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Bandwidth::class.java)) {
            result.putParcelable("bandwidth", this.bandwidth as Parcelable)
        } else {
            // This branch runs only when Bandwidth is not Parcelable, and it throws instead of
            // writing a value the readers could not handle.
            if (!Serializable::class.java.isAssignableFrom(Bandwidth::class.java)) {
                throw UnsupportedOperationException("${Bandwidth::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putSerializable("bandwidth", this.bandwidth as Serializable)
        }
        // The flag is a primitive Boolean, so it needs no type test or null handling.
        result.putBoolean("isSaveEnabled", this.isSaveEnabled)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same Parcelable-then-Serializable order as toBundle, so both containers hold
        // the same kind of value.
        if (Parcelable::class.java.isAssignableFrom(Bandwidth::class.java)) {
            result.set("bandwidth", this.bandwidth as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Bandwidth::class.java)) {
                throw UnsupportedOperationException("${Bandwidth::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            result.set("bandwidth", this.bandwidth as Serializable)
        }
        result.set("isSaveEnabled", this.isSaveEnabled)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BridgeTransmitBandwidthFragmentArgs {
            // Declared without a value; the only branch below that does not throw assigns it.
            val bandwidth: Bandwidth
            bundle.setClassLoader(BridgeTransmitBandwidthFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("bandwidth")) {
                throw IllegalArgumentException("Required argument \"bandwidth\" is missing and does not have an android:defaultValue")
            }
            // Either interface is accepted because Bundle.get returns the stored object however it
            // was written. A stored value that is not a Bandwidth fails the cast with
            // ClassCastException.
            if (Parcelable::class.java.isAssignableFrom(Bandwidth::class.java) || Serializable::class.java.isAssignableFrom(Bandwidth::class.java)) {
                bandwidth = bundle.get("bandwidth") as Bandwidth?
                    ?: throw IllegalArgumentException("Argument \"bandwidth\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException("${Bandwidth::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // getBoolean returns false when the stored value is not a Boolean, so only the key's
            // presence is enforced here.
            if (!bundle.containsKey("isSaveEnabled")) {
                throw IllegalArgumentException("Required argument \"isSaveEnabled\" is missing and does not have an android:defaultValue")
            }
            return BridgeTransmitBandwidthFragmentArgs(bandwidth, bundle.getBoolean("isSaveEnabled"))
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BridgeTransmitBandwidthFragmentArgs {
            val bandwidth: Bandwidth
            if (!savedStateHandle.contains("bandwidth")) {
                throw IllegalArgumentException("Required argument \"bandwidth\" is missing and does not have an android:defaultValue")
            }
            if (Parcelable::class.java.isAssignableFrom(Bandwidth::class.java) || Serializable::class.java.isAssignableFrom(Bandwidth::class.java)) {
                bandwidth = savedStateHandle.get<Bandwidth>("bandwidth")
                    ?: throw IllegalArgumentException("Argument \"bandwidth\" is marked as non-null but was passed a null value")
            } else {
                throw UnsupportedOperationException("${Bandwidth::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            if (!savedStateHandle.contains("isSaveEnabled")) {
                throw IllegalArgumentException("Required argument \"isSaveEnabled\" is missing and does not have an android:defaultValue")
            }
            // Unlike fromBundle, a key that holds null is rejected here instead of being read as
            // false.
            val isSaveEnabled = savedStateHandle.get<Boolean>("isSaveEnabled")
                ?: throw IllegalArgumentException("Argument \"isSaveEnabled\" of type boolean does not support null values")
            return BridgeTransmitBandwidthFragmentArgs(bandwidth, isSaveEnabled)
        }
    }
}
