/*
 * Exposes DownloadsDirections factories as companion functions that return NavDirections, so
 * callers in the notes package can build these navigation actions.
 */
package com.lornelix.core.ui.history_browser.exports.notes

import androidx.navigation.NavDirections
import com.lornelix.core.DownloadsDirections
import com.lornelix.core.ui.files.downloads.details.DownloadDetailsArgs

class NotesNavigationActions {
    companion object {
        fun actionFromTags(tags: Array<String>): NavDirections = DownloadsDirections.actionFromTags(tags)
        fun actionFromDetails(detailsArgs: DownloadDetailsArgs): NavDirections = DownloadsDirections.actionFromDetails(detailsArgs)
        /**
         * Notes defaults to null, so callers may omit it, and the value is passed as given to
         * actionDownloadsListToListTags.
         */
        fun actionFromNullableNotes(notes: String? = null): NavDirections = DownloadsDirections.actionDownloadsListToListTags(notes)
        fun actionFromNotes(notes: String): NavDirections = DownloadsDirections.actionFromNotes(notes)
    }
}
