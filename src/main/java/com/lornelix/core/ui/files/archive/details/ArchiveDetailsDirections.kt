/*
 * Supplies companion-only factory functions that each pass their argument to the matching
 * ArchiveDirections builder and return the resulting NavDirections. Callers can then build archive
 * navigation actions through this class.
 */
package com.lornelix.core.ui.files.archive.details

import androidx.navigation.NavDirections
import com.lornelix.core.ArchiveDirections

class ArchiveDetailsDirections {

    companion object {
        fun actionWithTags(tags: Array<String>): NavDirections = ArchiveDirections.addCameraTags(tags)

        fun actionWithDetails(detailsArgs: ArchiveDetailsArgs): NavDirections = ArchiveDirections.archiveDetails(detailsArgs)

        /**
         * Calling this with no name passes null through to archiveList.
         */
        fun actionWithName(name: String? = null): NavDirections = ArchiveDirections.archiveList(name)

        fun actionWithFileName(fileName: String): NavDirections = ArchiveDirections.fileName(fileName)

        fun actionEmpty(): NavDirections = ArchiveDirections.defaultAction()

        fun actionWithNotes(notes: String): NavDirections = ArchiveDirections.notes(notes)

    }

}
