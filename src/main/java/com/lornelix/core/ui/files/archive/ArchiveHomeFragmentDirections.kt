/*
 * Gives the archive home screen one entry point for each outgoing navigation. Each is a thin
 * wrapper that passes its argument on to ArchiveDirections or ArchiveDestinations and returns the
 * NavDirections it gets back. The private constructor leaves the companion functions as the only
 * way in.
 */
package com.lornelix.core.ui.files.archive

import androidx.navigation.NavDirections
import com.lornelix.core.ArchiveDirections
import com.lornelix.core.ui.files.archive.details.ArchiveDetailsArgs
import com.lornelix.core.ui.files.archive.list.ArchiveDestinations

class ArchiveHomeFragmentDirections private constructor() {
    companion object {
        fun actionWithTags(tags: Array<String>): NavDirections = ArchiveDirections.addCameraTags(tags)

        fun actionToDetails(detailsArgs: ArchiveDetailsArgs): NavDirections =
            ArchiveDirections.archiveDetails(detailsArgs)

        /**
         * When called with no argument, null is passed through to archiveList unchanged.
         */
        fun actionWithDirectory(directory: String? = null): NavDirections =
            ArchiveDirections.archiveList(directory)

        fun actionWithFileName(fileName: String): NavDirections = ArchiveDirections.fileName(fileName)

        fun actionOpenFiles(): NavDirections = ArchiveDirections.defaultAction()

        fun actionWithNotes(notes: String): NavDirections = ArchiveDirections.notes(notes)

        fun actionGlobalSearch(): NavDirections = ArchiveDestinations.toSearchDestination()
    }
}
