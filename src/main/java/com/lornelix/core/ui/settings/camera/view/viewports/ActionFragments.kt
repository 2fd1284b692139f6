/*
 * Builds the navigation actions that carry arguments from the camera viewports screen to the
 * notes, tags and options destinations. Each data class pairs a fixed action id with a Bundle that
 * is rebuilt on every read of `arguments`. The companion functions are thin factories that return
 * these actions typed as NavDirections.
 */
package com.lornelix.core.ui.settings.camera.view.viewports

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lornelix.core.R
import com.lornelix.core.ui.settings.OptionsArgs
import java.io.Serializable

class ActionFragments {

    data class ActionCameraNotesFragment(
        val notes: String?,
        val isSaveEnabled: Boolean = true,
    ) : NavDirections {
        override val actionId: Int = R.id.actionCameraNotesFragment

        /**
         * The Bundle keys must match the argument names the destination reads back; a null `notes`
         * is stored as a null string under its key.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("notes", this.notes)
                result.putBoolean("isSaveEnabled", this.isSaveEnabled)
                return result
            }
    }

    data class ActionCameraTagsFragment(
        val tags: Array<String>,
    ) : NavDirections {
        override val actionId: Int = R.id.actionCameraTagsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putStringArray("tags", this.tags)
                return result
            }
    }

    data class ActionOptionsFragment(
        val data: OptionsArgs,
    ) : NavDirections {
        override val actionId: Int = R.id.actionOptionsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check runs on the declared class OptionsArgs, not on the runtime object, so
                // the branch taken is the same for every instance; if neither interface applies,
                // reading `arguments` throws instead of returning a Bundle.
                if (Parcelable::class.java.isAssignableFrom(OptionsArgs::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OptionsArgs::class.java)) {
                    result.putSerializable("data", this.data as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        OptionsArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    companion object {
        /**
         * `saveEnabled` defaults to true, the same as the data class default.
         */
        fun createNotesAction(notes: String?, saveEnabled: Boolean = true): NavDirections =
            ActionCameraNotesFragment(notes, saveEnabled)

        fun createTagsAction(tags: Array<String>): NavDirections =
            ActionCameraTagsFragment(tags)

        fun createOptionsAction(data: OptionsArgs): NavDirections =
            ActionOptionsFragment(data)
    }

}
