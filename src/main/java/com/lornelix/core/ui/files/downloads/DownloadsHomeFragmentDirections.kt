/*
 * Gives the downloads home screen named navigation actions, each passing its arguments unchanged
 * to a DownloadsDirections factory. The private constructor leaves these companion functions as
 * the only way to use the class.
 */
package com.lornelix.core.ui.files.downloads

import androidx.navigation.NavDirections
import com.lornelix.core.DownloadsDirections
import com.lornelix.core.ui.files.downloads.details.DownloadDetailsArgs

class DownloadsHomeFragmentDirections private constructor() {
    companion object {
        fun actionToTags(tags: Array<String>): NavDirections =
            DownloadsDirections.addCameraTags(tags)

        fun actionToDetails(detailsArgs: DownloadDetailsArgs): NavDirections =
            DownloadsDirections.downloadDetails(detailsArgs)

        fun actionToFolder(directory: String? = null): NavDirections =
            DownloadsDirections.downloadsList(directory)

        fun actionToNotes(notes: String): NavDirections =
            DownloadsDirections.notes(notes)
    }
}
