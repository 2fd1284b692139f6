/*
 * Holds the required fileName argument for FileNameFragment and moves it into and out of a Bundle
 * or SavedStateHandle under the key "fileName". Both readers throw IllegalArgumentException when
 * the key is absent or maps to null, so a constructed instance always holds a non-null string.
 */
package com.lornelix.core.ui.files.archive.details

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FileNameFragmentArgs(
    val fileName: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("fileName", this.fileName)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("fileName", this.fileName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FileNameFragmentArgs {
            // The class loader is set before reading, as in the other argument classes, though a
            // plain String does not depend on it.
            bundle.classLoader = FileNameFragmentArgs::class.java.classLoader
            val __fileName : String?
            if (bundle.containsKey("fileName")) {
                __fileName = bundle.getString("fileName")
                // getString returns null both for a stored null and for a value of another type,
                // and either case is rejected here.
                if (__fileName == null) {
                    throw IllegalArgumentException("Argument \"fileName\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fileName\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return FileNameFragmentArgs(__fileName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FileNameFragmentArgs {
            val __fileName : String?
            if (savedStateHandle.contains("fileName")) {
                // The indexed get infers String from the declared variable type, and no class
                // loader step applies to a SavedStateHandle.
                __fileName = savedStateHandle["fileName"]
                if (__fileName == null) {
                    throw IllegalArgumentException("Argument \"fileName\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fileName\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return FileNameFragmentArgs(__fileName)
        }
    }
}
