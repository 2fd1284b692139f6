/*
 * Holds two required, non-null string navigation arguments, name and guid, stored under the keys
 * "name" and "guid". The arguments can be written to and read from either a Bundle or a
 * SavedStateHandle. Both readers check name before guid. They fail with IllegalArgumentException
 * when a key is absent or its value is null. Because the writers always store both non-null
 * values, a round trip through toBundle or toSavedStateHandle succeeds.
 */
package com.lornelix.core.ui.dashboard.view

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ManagedSwitchFragmentArgs(
    val name: String,
    val guid: String,
) : NavArgs {
    @Suppress("DEPRECATION")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("name", this.name)
        result.putString("guid", this.guid)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("name", this.name)
        result.set("guid", this.guid)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManagedSwitchFragmentArgs {
            // Sets the class loader before any value is read, so the bundle unparcels its entries
            // with this class's loader.
            bundle.setClassLoader(ManagedSwitchFragmentArgs::class.java.classLoader)
            // Presence and nullness are checked separately. A key mapped to null passes this check
            // and then fails the requireNotNull below with its own message.
            require(bundle.containsKey("name")) {
                "Required argument \"name\" is missing and does not have an android:defaultValue"
            }
            val name = requireNotNull(bundle.getString("name")) {
                "Argument \"name\" is marked as non-null but was passed a null value."
            }
            require(bundle.containsKey("guid")) {
                "Required argument \"guid\" is missing and does not have an android:defaultValue"
            }
            val guid = requireNotNull(bundle.getString("guid")) {
                "Argument \"guid\" is marked as non-null but was passed a null value."
            }
            return ManagedSwitchFragmentArgs(
                name,
                guid,
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ManagedSwitchFragmentArgs {
            // Uses the same two-step check as fromBundle, but against the handle's stored values,
            // so a key set to null is still reported as a null value rather than as missing.
            require(savedStateHandle.contains("name")) {
                "Required argument \"name\" is missing and does not have an android:defaultValue"
            }
            val name = requireNotNull(savedStateHandle.get<String>("name")) {
                "Argument \"name\" is marked as non-null but was passed a null value"
            }
            require(savedStateHandle.contains("guid")) {
                "Required argument \"guid\" is missing and does not have an android:defaultValue"
            }
            val guid = requireNotNull(savedStateHandle.get<String>("guid")) {
                "Argument \"guid\" is marked as non-null but was passed a null value"
            }
            return ManagedSwitchFragmentArgs(
                name,
                guid,
            )
        }
    }
}
