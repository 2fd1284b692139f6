/*
 * Carries the one required argument, the currently selected timezone ID, and converts it to and
 * from a Bundle or a SavedStateHandle under the key "selectedTimezone". Both from-methods throw
 * IllegalArgumentException when the key is absent or maps to null, so every instance they return
 * holds a non-null ID. Both to-methods write the same key the matching from-method reads. Because
 * this is a data class, a round trip gives back an equal object.
 */
package com.lornelix.core.ui.history_browser.exports.timezone

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

internal data class SelectTimezoneFragmentArgs(
    val selectedTimezone: String,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("selectedTimezone", this.selectedTimezone)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["selectedTimezone"] = this.selectedTimezone
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectTimezoneFragmentArgs {
            bundle.classLoader = SelectTimezoneFragmentArgs::class.java.classLoader
            val __selectedTimezone : String?
            if (bundle.containsKey("selectedTimezone")) {
                __selectedTimezone = bundle.getString("selectedTimezone")
                if (__selectedTimezone == null) {
                    throw IllegalArgumentException("Argument \"selectedTimezone\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedTimezone\" is missing and does not have an android:defaultValue")
            }
            return SelectTimezoneFragmentArgs(__selectedTimezone)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectTimezoneFragmentArgs {
            val __selectedTimezone : String?
            if (savedStateHandle.contains("selectedTimezone")) {
                __selectedTimezone = savedStateHandle["selectedTimezone"]
                if (__selectedTimezone == null) {
                    throw IllegalArgumentException("Argument \"selectedTimezone\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedTimezone\" is missing and does not have an android:defaultValue")
            }
            return SelectTimezoneFragmentArgs(__selectedTimezone)
        }
    }
}
