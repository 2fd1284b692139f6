/*
 * Holds the single integer navigation argument isRootAdmin and converts it to and from a Bundle or
 * a SavedStateHandle, always under the key "isRootAdmin". Reading from either source falls back to
 * 0 when the key is absent, which is the same as the constructor default.
 */
package com.lornelix.core.ui.users.new_user

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lornelix.core.component.select.ArgumentChecker

data class AddNewUserFragmentArgs(
    val isRootAdmin: Int = 0
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("isRootAdmin", this.isRootAdmin)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isRootAdmin", this.isRootAdmin)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddNewUserFragmentArgs {
            val __isRootAdmin : Int
            // The key is read only when ArgumentChecker.hasArgument accepts it; in every other
            // case the value is 0, so an empty Bundle yields AddNewUserFragmentArgs(0).
            if (ArgumentChecker.hasArgument(bundle, "bundle", AddNewUserFragmentArgs::class.java, "isRootAdmin")) {
                __isRootAdmin = bundle.getInt("isRootAdmin")
            } else {
                __isRootAdmin = 0
            }
            return AddNewUserFragmentArgs(__isRootAdmin)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddNewUserFragmentArgs {
            val __isRootAdmin : Int?
            if (savedStateHandle.contains("isRootAdmin")) {
                __isRootAdmin = savedStateHandle["isRootAdmin"]
                // A key that is present but holds null is rejected instead of defaulted, so a
                // missing key gives 0 while an explicit null throws.
                if (__isRootAdmin == null) {
                    throw IllegalArgumentException("Argument \"isRootAdmin\" of type integer does not support null values")
                }
            } else {
                __isRootAdmin = 0
            }
            return AddNewUserFragmentArgs(__isRootAdmin)
        }
    }
}
