package com.lornelix.core.ui.files.archive

import androidx.navigation.NavDirections
import com.lornelix.core.ArchiveDirections
import com.lornelix.core.ui.files.archive.details.ArchiveDetailsArgs

/**
 * This class only forwards to ArchiveDirections, so every archive action is defined in one place;
 * it is never instantiated.
 */
class ArchiveHomeFragmentDirections private constructor() {
    companion object {
        fun actionWithTags(tags: Array<String>): NavDirections = ArchiveDirections.actionWithTags(tags)

        fun actionToDetails(detailsArgs: ArchiveDetailsArgs): NavDirections =
            ArchiveDirections.actionToDetails(detailsArgs)

        /**
         * A null directory is passed on as is, and the default is null.
         */
        fun actionWithDirectory(directory: String? = null): NavDirections =
            ArchiveDirections.actionWithDirectory(directory)

        fun actionWithFileName(fileName: String): NavDirections = ArchiveDirections.actionWithFileName(fileName)

        fun actionOpenFiles(): NavDirections = ArchiveDirections.actionOpenFiles()

        fun actionWithNotes(notes: String): NavDirections = ArchiveDirections.actionWithNotes(notes)
    }
}
