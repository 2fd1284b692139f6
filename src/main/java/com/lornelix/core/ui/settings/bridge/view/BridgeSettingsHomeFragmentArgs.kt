/*
 * Carries two required string arguments, a bridge id and a bridge name, to a fragment destination.
 * The arguments can be stored in a Bundle or a SavedStateHandle and rebuilt from either one. The
 * writers and the companion readers must use the same keys, "bridgeId" and "bridgeName". Each
 * reader throws IllegalArgumentException when a key is absent or holds null.
 */
package com.lornelix.core.ui.settings.bridge.view

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BridgeSettingsHomeFragmentArgs(
    val bridgeId: String,
    val bridgeName: String
) : NavArgs {
    /**
     * Writes both values under the keys that fromBundle looks up, so renaming a key here without
     * renaming it there breaks the round trip.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("bridgeId", this.bridgeId)
        result.putString("bridgeName", this.bridgeName)
        return result
    }

    /**
     * Gives the same key layout as toBundle, so fromSavedStateHandle can read the result back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("bridgeId", this.bridgeId)
        result.set("bridgeName", this.bridgeName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BridgeSettingsHomeFragmentArgs {
            // The class loader is set before any read so that the bundle can unparcel its contents
            // with this class's loader.
            bundle.setClassLoader(BridgeSettingsHomeFragmentArgs::class.java.classLoader)
            // Presence is checked apart from nullness, so a missing key and a key mapped to null
            // give different error messages.
            if (!bundle.containsKey("bridgeId")) {
                throw IllegalArgumentException("Required argument \"bridgeId\" is missing and does not have an android:defaultValue")
            }
            // For example, a bundle holding "bridgeId" mapped to null passes the containsKey check
            // above but throws here.
            val bridgeId = bundle.getString("bridgeId")
                ?: throw IllegalArgumentException("Argument \"bridgeId\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("bridgeName")) {
                throw IllegalArgumentException("Required argument \"bridgeName\" is missing and does not have an android:defaultValue")
            }
            val bridgeName = bundle.getString("bridgeName")
                ?: throw IllegalArgumentException("Argument \"bridgeName\" is marked as non-null but was passed a null value.")
            return BridgeSettingsHomeFragmentArgs(bridgeId, bridgeName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BridgeSettingsHomeFragmentArgs {
            // Runs the same two-step check as fromBundle: the key must exist, and then its value
            // must be non-null.
            if (!savedStateHandle.contains("bridgeId")) {
                throw IllegalArgumentException("Required argument \"bridgeId\" is missing and does not have an android:defaultValue")
            }
            val bridgeId = savedStateHandle.get<String>("bridgeId")
                ?: throw IllegalArgumentException("Argument \"bridgeId\" is marked as non-null but was passed a null value")
            if (!savedStateHandle.contains("bridgeName")) {
                throw IllegalArgumentException("Required argument \"bridgeName\" is missing and does not have an android:defaultValue")
            }
            val bridgeName = savedStateHandle.get<String>("bridgeName")
                ?: throw IllegalArgumentException("Argument \"bridgeName\" is marked as non-null but was passed a null value")
            return BridgeSettingsHomeFragmentArgs(bridgeId, bridgeName)
        }
    }
}
