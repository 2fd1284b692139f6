/*
 * Converts the single required bridge argument of the bridge devices screen to and from a Bundle
 * or a SavedStateHandle. Writing stores the bridge under the key "bridge" as Parcelable or as
 * Serializable, depending on which interface the Bridge class implements. Reading looks up the
 * same key, casts the value back to Bridge, and throws IllegalArgumentException when the key is
 * missing or the value is null. Both directions throw UnsupportedOperationException when Bridge
 * implements neither interface.
 */
package com.lornelix.core.ui.dashboard.home

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lornelix.core.model.device.bridge.Bridge
import java.io.Serializable

data class DashboardBridgeDevicesFragmentArgs(
    val bridge: Bridge
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check tests the Bridge class, not the instance, so every call takes the same branch.
        // Parcelable is chosen when both interfaces are implemented.
        if (Parcelable::class.java.isAssignableFrom(Bridge::class.java)) {
            result.putParcelable("bridge", this.bridge as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Bridge::class.java)) {
            result.putSerializable("bridge", this.bridge as Serializable)
        } else {
            throw UnsupportedOperationException(Bridge::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Bridge::class.java)) {
            result.set("bridge", this.bridge as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Bridge::class.java)) {
            result.set("bridge", this.bridge as Serializable)
        } else {
            throw UnsupportedOperationException(Bridge::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DashboardBridgeDevicesFragmentArgs {
            // Setting the class loader lets the bundle rebuild the app's Bridge class when the
            // bundle was restored from a parcel.
            bundle.setClassLoader(DashboardBridgeDevicesFragmentArgs::class.java.classLoader)
            val __bridge : Bridge?
            if (bundle.containsKey("bridge")) {
                if (Parcelable::class.java.isAssignableFrom(Bridge::class.java) || Serializable::class.java.isAssignableFrom(Bridge::class.java)) {
                    // bundle.get returns whatever object is stored under the key, so a value of
                    // another type fails this cast with ClassCastException instead of the argument
                    // errors below.
                    __bridge = bundle.get("bridge") as Bridge?
                    if (__bridge == null) {
                        throw IllegalArgumentException("Argument \"bridge\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Bridge::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bridge\" is missing and does not have an android:defaultValue")
            }
            return DashboardBridgeDevicesFragmentArgs(__bridge)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DashboardBridgeDevicesFragmentArgs {
            val __bridge : Bridge?
            if (savedStateHandle.contains("bridge")) {
                if (Parcelable::class.java.isAssignableFrom(Bridge::class.java) || Serializable::class.java.isAssignableFrom(Bridge::class.java)) {
                    __bridge = savedStateHandle.get<Bridge?>("bridge") as Bridge?
                    if (__bridge == null) {
                        throw IllegalArgumentException("Argument \"bridge\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(Bridge::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bridge\" is missing and does not have an android:defaultValue")
            }
            return DashboardBridgeDevicesFragmentArgs(__bridge)
        }
    }
}
