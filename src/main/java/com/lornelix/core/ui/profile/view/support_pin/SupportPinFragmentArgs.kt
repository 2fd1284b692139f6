/*
 * Holds the fragment's single nullable argument, currentSupportPin, and converts it to and from a
 * Bundle or a SavedStateHandle under the same key. The key is required, so both readers throw
 * IllegalArgumentException when it is absent. A key that is present but holds null is accepted and
 * gives a null PIN.
 */
package com.lornelix.core.ui.profile.view.support_pin

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SupportPinFragmentArgs(
    val currentSupportPin: String?,
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The value is written even when it is null, so calling fromBundle on this bundle finds
        // the key and does not throw.
        result.putString("currentSupportPin", this.currentSupportPin)
        return result
    }

    @Suppress("UNCHECKED_CAST")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["currentSupportPin"] = this.currentSupportPin
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SupportPinFragmentArgs {
            bundle.setClassLoader(SupportPinFragmentArgs::class.java.classLoader)
            val __currentSupportPin : String?
            if (bundle.containsKey("currentSupportPin")) {
                __currentSupportPin = bundle.getString("currentSupportPin")
            } else {
                throw IllegalArgumentException("Required argument \"currentSupportPin\" is missing and does not have an android:defaultValue")
            }
            return SupportPinFragmentArgs(__currentSupportPin)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SupportPinFragmentArgs {
            val __currentSupportPin : String?
            if (savedStateHandle.contains("currentSupportPin")) {
                __currentSupportPin = savedStateHandle["currentSupportPin"]
            } else {
                throw IllegalArgumentException("Required argument \"currentSupportPin\" is missing and does not have an android:defaultValue")
            }
            return SupportPinFragmentArgs(__currentSupportPin)
        }
    }
}
