/*
 * Carries the single dateTimeUTC string for the cameras screen and converts it to and from a
 * Bundle or a SavedStateHandle under the key "dateTimeUTC". Both factories throw
 * IllegalArgumentException when the key is missing or holds null, so every built instance has a
 * non-null string. The two writers store that same key, so either output fed back to its matching
 * factory rebuilds an equal instance.
 */
package com.lornelix.core.ui.video_search.view

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class VideoSearchCamerasFragmentArgs(
    val dateTimeUTC: String

): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoSearchCamerasFragmentArgs {
            // The class loader is set before any read so that values in the bundle can be
            // unmarshalled with this app's classes.
            bundle.setClassLoader(VideoSearchCamerasFragmentArgs::class.java.classLoader)
            return VideoSearchCamerasFragmentArgs(
                if (bundle.containsKey (("dateTimeUTC"))) {
                    bundle.getString("dateTimeUTC")
                        ?: throw IllegalArgumentException("Argument \"dateTimeUTC\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"dateTimeUTC\" is missing and does not have an android:defaultValue")
                },
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VideoSearchCamerasFragmentArgs {
            // Every path below either assigns this local or throws, so after the null check it is
            // smart-cast to String for the constructor call.
            val dateTimeUTC : String?
            if (savedStateHandle.contains("dateTimeUTC")) {
                dateTimeUTC = savedStateHandle["dateTimeUTC"]
                if (dateTimeUTC == null) {
                    throw IllegalArgumentException("Argument \"dateTimeUTC\" is marked as" +
                            " non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dateTimeUTC\" is missing and does not have an android:defaultValue")
            }
            return VideoSearchCamerasFragmentArgs(dateTimeUTC)
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("dateTimeUTC", this.dateTimeUTC)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["dateTimeUTC"] = this.dateTimeUTC
        return result
    }
}
