/*
 * Converts the archive list screen's optional directory argument to and from a Bundle or a
 * SavedStateHandle, using the key "directory". The from- functions read that key and the to-
 * functions write it, so a value round-trips unchanged, null included.
 */
package com.lornelix.core.ui.files.archive.list

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the archive list screen.
 */
internal data class ArchiveListFragmentArgs(
    internal val directory: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArchiveListFragmentArgs {
            bundle.setClassLoader(ArchiveListFragmentArgs::class.java.classLoader)
            return ArchiveListFragmentArgs(
                when {
                    // A missing key gives null, the same as the default directory.
                    bundle.containsKey("directory") -> {
                        bundle.getString("directory")
                    }
                    else -> null
                }
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ArchiveListFragmentArgs {
            val directory = when {
                savedStateHandle.contains("directory") -> {
                    savedStateHandle.get<String?>("directory")
                }
                else -> null
            }

            return ArchiveListFragmentArgs(directory)
        }
    }

    internal fun toBundle(): Bundle {
        val bundle = Bundle()
        // Null is written too, so the key is always present after toBundle, and fromBundle reads
        // it back as null.
        bundle.putString("directory", this.directory)
        return bundle
    }

    internal fun toSavedStateHandle(): SavedStateHandle {
        val savedStateHandle = SavedStateHandle()
        savedStateHandle.set("directory", this.directory)
        return savedStateHandle
    }
}
