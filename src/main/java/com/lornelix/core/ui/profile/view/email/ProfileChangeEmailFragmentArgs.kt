/*
 * Carries the single required string argument currentEmail between a Bundle or SavedStateHandle
 * and a typed object. toBundle and toSavedStateHandle write it under the key "currentEmail", and
 * fromBundle and fromSavedStateHandle read it back from that same key, so the key must stay
 * identical in all four methods. Both readers reject a missing key or a null value with
 * IllegalArgumentException rather than fall back to a default.
 */
package com.lornelix.core.ui.profile.view.email

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class ProfileChangeEmailFragmentArgs(
    val currentEmail: String,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("currentEmail", this.currentEmail)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["currentEmail"] = this.currentEmail
        return result
    }
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileChangeEmailFragmentArgs {
            // The class loader is set before reading so that unparcelling the bundle's contents
            // uses this class's loader.
            bundle.setClassLoader(ProfileChangeEmailFragmentArgs::class.java.classLoader)
            val __currentEmail : String?
            if (bundle.containsKey("currentEmail")) {
                __currentEmail = bundle.getString("currentEmail")
                if (__currentEmail == null) {
                    throw IllegalArgumentException("Argument \"currentEmail\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentEmail\" is missing and does not have an android:defaultValue")
            }
            return ProfileChangeEmailFragmentArgs(__currentEmail)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ProfileChangeEmailFragmentArgs {
            val __currentEmail : String?
            if (savedStateHandle.contains("currentEmail")) {
                __currentEmail = savedStateHandle["currentEmail"]
                if (__currentEmail == null) {
                    throw IllegalArgumentException("Argument \"currentEmail\" is marked as non-null "
                            + "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentEmail\" is missing and "
                        + "does not have an android:defaultValue")
            }
            return ProfileChangeEmailFragmentArgs(__currentEmail)
        }
    }
}
