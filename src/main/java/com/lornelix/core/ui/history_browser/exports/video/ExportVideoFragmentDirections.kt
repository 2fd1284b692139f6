/*
 * Defines four navigation actions, each a data class that pairs a fixed action id from R.id with a
 * Bundle of its arguments. The companion's factory functions create them and return the plain
 * NavDirections type. Each arguments getter builds a new Bundle on every read, keyed by the
 * property names.
 */
package com.lornelix.core.ui.history_browser.exports.video

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lornelix.core.R
import com.lornelix.core.ui.history_browser.exports.playback_speed.PlaybackSpeedOption
import java.io.Serializable

class ExportVideoFragmentDirections() {
    data class ActionToNotesFragment(
        val notes: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_notes_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // notes is a non-null String, so the "notes" key always holds a string, though it
                // may be empty.
                result.putString("notes", this.notes)
                return result
            }
    }

    data class ActionToSaveVideoPlaybackSpeedFragment(
        val selectedSpeed: PlaybackSpeedOption,
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_save_video_playback_speed

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The class-level check fixes the branch for all calls; a PlaybackSpeedOption enum
                // that is not Parcelable goes to putSerializable, since Java enums implement
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(PlaybackSpeedOption::class.java)) {
                    result.putParcelable("selectedSpeed", this.selectedSpeed as Parcelable)
                } else {
                    if (Serializable::class.java.isAssignableFrom(PlaybackSpeedOption::class.java)) {
                        result.putSerializable("selectedSpeed", this.selectedSpeed as Serializable)
                    } else {
                        throw UnsupportedOperationException(
                            "${PlaybackSpeedOption::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                }
                return result
            }
    }

    /**
     * directory defaults to "/" both here and in actionToSelectFile, so either path sends "/" when
     * no directory is given.
     */
    data class ActionToSelectFileFragment(
        val directory: String = "/",
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_select_file_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("directory", this.directory)
                return result
            }
    }

    data class ActionToSelectTimezoneFragment(
        val selectedTimezone: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_select_timezone_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("selectedTimezone", this.selectedTimezone)
                return result
            }
    }

    companion object {
        fun actionToSaveVideoPlaybackSpeed(selectedSpeed: PlaybackSpeedOption): NavDirections =
            ActionToSaveVideoPlaybackSpeedFragment(selectedSpeed)

        fun actionToNotes(notes: String): NavDirections = ActionToNotesFragment(notes)

        fun actionToSelectFile(directory: String = "/"): NavDirections =
            ActionToSelectFileFragment(directory)

        fun actionToSelectTimezone(selectedTimezone: String): NavDirections =
            ActionToSelectTimezoneFragment(selectedTimezone)
    }
}
