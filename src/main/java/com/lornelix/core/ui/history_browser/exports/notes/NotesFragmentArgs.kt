/*
 * Carries one required notes string between navigation destinations under the key "notes". It can
 * be written to, or read back from, either a Bundle or a SavedStateHandle. Both readers reject a
 * missing key and a null value with IllegalArgumentException, so a constructed instance always
 * holds a non-null string.
 */
package com.lornelix.core.ui.history_browser.exports.notes

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NotesFragmentArgs(
    val notes: String
) : NavArgs {
    /**
     * Writes under the same "notes" key that fromBundle reads, so toBundle followed by fromBundle
     * gives back an equal instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("notes", this.notes)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["notes"] = this.notes
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotesFragmentArgs {
            // Sets the class loader used when the bundle unparcels its values.
            bundle.classLoader = NotesFragmentArgs::class.java.classLoader
            val __notes : String?
            if (bundle.containsKey("notes")) {
                __notes = bundle.getString("notes")
                if(__notes == null) {
                    throw IllegalArgumentException("Argument \"notes\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"notes\" is missing and does not have an android:defaultValue")
            }
            return NotesFragmentArgs(__notes)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NotesFragmentArgs {
            // Repeats the bundle checks against the handle, keeping the same key and the same
            // rejection of missing and null values.
            val __notes : String?
            if(savedStateHandle.contains("notes")) {
                __notes = savedStateHandle["notes"]
                if(__notes == null) {
                    throw IllegalArgumentException("Argument \"notes\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"notes\" is missing and does not have an android:defaultValue")
            }
            return NotesFragmentArgs(__notes)
        }
    }
}
