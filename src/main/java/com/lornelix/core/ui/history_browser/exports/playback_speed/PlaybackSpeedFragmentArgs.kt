/*
 * Carries one required navigation argument, the selected playback speed, and converts it to and
 * from a Bundle or SavedStateHandle under the key "selectedSpeed". When writing, a run-time class
 * check on the option type decides whether the value is stored as Parcelable or as Serializable.
 * When reading, the code checks that the key exists, that the type supports one of those forms and
 * that the stored value is not null, and it throws otherwise. Every method uses the same key, so a
 * value written by either to method reads back through the matching from method.
 */
package com.lornelix.core.ui.history_browser.exports.playback_speed

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Holds a non-null speed, and the from methods reject a missing or null value rather than
 * supplying a default.
 */
data class PlaybackSpeedFragmentArgs(
    val selectedSpeed: PlaybackSpeedOption,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The option type is an enum, since the fragment reads its entries, and Kotlin enums are
        // Serializable. The Parcelable branch therefore applies only if the enum also implements
        // Parcelable, and otherwise the option is stored as a Serializable.
        if (Parcelable::class.java.isAssignableFrom(PlaybackSpeedOption::class.java)) {
            result.putParcelable("selectedSpeed", this.selectedSpeed as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PlaybackSpeedOption::class.java)) {
            result.putSerializable("selectedSpeed", this.selectedSpeed as Serializable)
        } else {
            throw UnsupportedOperationException(PlaybackSpeedOption::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    /**
     * Stores the option in a new SavedStateHandle under the same key that toBundle uses.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PlaybackSpeedOption::class.java)) {
            result["selectedSpeed"] = this.selectedSpeed as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(PlaybackSpeedOption::class.java)) {
            result["selectedSpeed"] = this.selectedSpeed as Serializable
        } else {
            throw UnsupportedOperationException(PlaybackSpeedOption::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlaybackSpeedFragmentArgs {
            // The class loader is set before reading so the Bundle can resolve this package's
            // classes when it unmarshals the stored value.
            bundle.classLoader = PlaybackSpeedFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("selectedSpeed")) {
                throw IllegalArgumentException("Required argument \"selectedSpeed\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(PlaybackSpeedOption::class.java) && !Serializable::class.java.isAssignableFrom(
                    PlaybackSpeedOption::class.java,
                )
            ) {
                throw UnsupportedOperationException(
                    PlaybackSpeedOption::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                )
            } else {
                // The nullable cast lets a stored null reach the check below, while a value of
                // another type fails here with a ClassCastException.
                val selectedPlaybackSpeedOption =
                    bundle["selectedSpeed"] as PlaybackSpeedOption?
                if (selectedPlaybackSpeedOption == null) {
                    throw IllegalArgumentException("Argument \"selectedSpeed\" is marked as non-null but was passed a null value.")
                } else {
                    return PlaybackSpeedFragmentArgs(selectedPlaybackSpeedOption)
                }
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PlaybackSpeedFragmentArgs {
            // Applies the same checks as fromBundle, but sets no class loader because the value is
            // read straight from the handle.
            if (!savedStateHandle.contains("selectedSpeed")) {
                throw IllegalArgumentException("Required argument \"selectedSpeed\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(PlaybackSpeedOption::class.java) && !Serializable::class.java.isAssignableFrom(
                    PlaybackSpeedOption::class.java,
                )
            ) {
                throw UnsupportedOperationException(
                    PlaybackSpeedOption::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                )
            } else {
                val selectedPlaybackSpeedOption =
                    savedStateHandle["selectedSpeed"] as PlaybackSpeedOption?
                if (selectedPlaybackSpeedOption == null) {
                    throw IllegalArgumentException(
                        "Argument \"selectedSpeed\" is marked as non-null but was passed a null value",
                    )
                } else {
                    return PlaybackSpeedFragmentArgs(selectedPlaybackSpeedOption)
                }
            }
        }
    }
}
