/*
 * Carries the downloads list's optional directory argument between destinations. It converts that
 * argument to and from a Bundle or a SavedStateHandle, always under the same "directory" key. Both
 * readers fall back to null when the key is absent, so converting an instance and reading it back
 * gives an equal instance.
 */
package com.lornelix.core.ui.files.downloads.list

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DownloadsListFragmentArgs(
    val directory: String? = null,
) : NavArgs {
    fun toBundle(): Bundle {
        return Bundle().apply {
            // A null directory is still written, so containsKey holds and fromBundle reads null
            // back.
            putString("directory", this@DownloadsListFragmentArgs.directory)
        }
    }

    fun toSavedStateHandle(): SavedStateHandle {
        return SavedStateHandle().apply {
            this["directory"] = this@DownloadsListFragmentArgs.directory
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DownloadsListFragmentArgs {
            bundle.setClassLoader(DownloadsListFragmentArgs::class.java.classLoader)
            var _directory: String? = null
            if (bundle.containsKey("directory")) {
                _directory = bundle.getString("directory")
            }

            return DownloadsListFragmentArgs(
                _directory
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DownloadsListFragmentArgs {
            var _directory: String? = null
            if (savedStateHandle.contains("directory")) {
                _directory = savedStateHandle["directory"]
            }

            return DownloadsListFragmentArgs(
                _directory
            )
        }
    }
}
