/*
 * Passes a required, non-null array of tag strings under the key "tags" through a Bundle or a
 * SavedStateHandle. Both readers throw IllegalArgumentException when the key is missing or maps to
 * null, and they accept an empty array as is. The writers store the array under that key for the
 * readers.
 */
package com.lornelix.core.ui.settings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TagsFragmentArgs(
    val tags : Array<String>
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) : TagsFragmentArgs {
            bundle.classLoader = TagsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("tags")) {
                throw IllegalArgumentException(
                    "Required argument \"tags\" is missing and does not have an android:defaultValue"
                )
            }
            // getStringArray returns null both for a stored null and for a value of another type,
            // so either case ends in this exception.
            val tags = bundle.getStringArray("tags")
                ?: throw IllegalArgumentException("Argument \"tags\" is marked as non-null but was passed a null value.")
            return TagsFragmentArgs(tags)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle) : TagsFragmentArgs {
            if (!savedStateHandle.contains("tags")) {
                throw IllegalArgumentException(
                    "Required argument \"tags\" is missing and does not have an android:defaultValue"
                )
            }

            // The elvis check turns a stored null into the same error as in fromBundle, after the
            // missing-key case has been handled above.
            val tags : Array<String> = savedStateHandle["tags"]
                ?: throw IllegalArgumentException("Argument \"tags\" is marked as non-null but was passed a null value")
            return TagsFragmentArgs(tags)
        }
    }

    fun toBundle(): Bundle{
        val result = Bundle()
        result.putStringArray("tags", this.tags)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["tags"] = this.tags
        return result
    }
}
