/*
 * Exposes the downloads list's outgoing navigation actions as companion factory methods, each
 * passing its argument unchanged to the matching DownloadsDirections action; the private
 * constructor keeps the holder itself from being instantiated.
 */
package com.lornelix.core.ui.files.downloads.list

import androidx.navigation.NavDirections
import com.lornelix.core.DownloadsDirections
import com.lornelix.core.ui.files.downloads.details.DownloadDetailsArgs

class DownloadsListFragmentDirections private constructor() {
    companion object {

        fun fromNotes(notes: String): NavDirections {
            return DownloadsDirections.notes(notes)
        }

        fun fromTags(tags: Array<String>): NavDirections {
            return DownloadsDirections.addCameraTags(tags)
        }

        fun fromDetailsArgs(detailsArgs: DownloadDetailsArgs): NavDirections {
            return DownloadsDirections.downloadDetails(detailsArgs)
        }

        /**
         * Called without an argument, this opens a list whose directory is null.
         */
        fun fromDirectory(directory: String? = null): NavDirections {
            return DownloadsDirections.downloadsList(directory)
        }
    }
}
