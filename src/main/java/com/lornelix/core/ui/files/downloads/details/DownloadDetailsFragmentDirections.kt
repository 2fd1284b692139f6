/*
 * Provides factory methods for the details screen's outgoing navigation actions, and each one
 * hands its arguments straight to DownloadsDirections. The private constructor leaves only the
 * companion methods for callers.
 */
package com.lornelix.core.ui.files.downloads.details

import androidx.navigation.NavDirections
import com.lornelix.core.DownloadsDirections

class DownloadDetailsFragmentDirections private constructor() {
    companion object {
        fun actionWithTags(tags: Array<String>): NavDirections =
            DownloadsDirections.addCameraTags(tags)

        fun actionWithDetails(detailsArgs: DownloadDetailsArgs): NavDirections =
            DownloadsDirections.downloadDetails(detailsArgs)

        /**
         * A null note becomes an empty string before navigating, so this path never passes null to
         * the notes destination.
         */
        fun actionWithOptionalNotes(notes: String? = null): NavDirections =
            DownloadsDirections.notes(notes.orEmpty())

        fun actionWithNotes(notes: String): NavDirections =
            DownloadsDirections.notes(notes)
    }
}
