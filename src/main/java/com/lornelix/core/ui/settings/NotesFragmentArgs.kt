/*
 * Converts the arguments of a notes screen, a nullable notes string and a save flag, to and from a
 * Bundle or a SavedStateHandle. The notes key must be present but may hold null, while
 * isSaveEnabled is optional and falls back to true when absent. The two writers always store both
 * keys, so reading back what they wrote gives the same values.
 */
package com.lornelix.core.ui.settings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NotesFragmentArgs(
    val notes : String?,
    val isSaveEnabled: Boolean = true
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotesFragmentArgs {
            bundle.classLoader = NotesFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("notes")) {
                throw IllegalArgumentException(
                    "Required argument \"notes\" is missing and does not have an android:defaultValue"
                )
            }
            val notes : String? = bundle.getString("notes")

            // The key is checked with containsKey because getBoolean would return false, not the
            // true default, for a missing key.
            val isSaveEnabled = if (bundle.containsKey("isSaveEnabled")) {
                bundle.getBoolean("isSaveEnabled")
            } else true

            return NotesFragmentArgs(notes, isSaveEnabled)
        }

        @JvmStatic
        fun fromSavedStateHandle(
            savedStateHandle: SavedStateHandle
        ): NotesFragmentArgs {
            if (!savedStateHandle.contains("notes")) {
                throw IllegalArgumentException(
                    "Required argument \"notes\" is missing and does not have an android:defaultValue"
                )
            }
            val notes : String? = savedStateHandle["notes"]

            var isSaveEnabled = true
            if (savedStateHandle.contains("isSaveEnabled")) {
                // A present key holding null is refused rather than defaulted, whereas an absent
                // key keeps true.
                isSaveEnabled = savedStateHandle["isSaveEnabled"]
                    ?: throw IllegalArgumentException("Argument \"isSaveEnabled\" of type boolean does not support null values")
            }

            return NotesFragmentArgs(notes, isSaveEnabled)
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("notes", this.notes)
        result.putBoolean("isSaveEnabled", this.isSaveEnabled)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["notes"] = this.notes
        result["isSaveEnabled"] = this.isSaveEnabled
        return result
    }
}
