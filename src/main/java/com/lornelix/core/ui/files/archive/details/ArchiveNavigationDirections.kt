/*
 * Provides companion-only factory functions that forward each argument to the matching
 * ArchiveDirections builder and return the resulting NavDirections. This lets archive screens
 * create navigation actions without calling ArchiveDirections directly.
 */
package com.lornelix.core.ui.files.archive.details

import androidx.navigation.NavDirections
import com.lornelix.core.ArchiveDirections

class ArchiveNavigationDirections {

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
