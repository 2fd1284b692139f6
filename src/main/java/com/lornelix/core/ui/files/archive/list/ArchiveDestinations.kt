package com.lornelix.core.ui.files.archive.list

import androidx.navigation.NavDirections
import com.lornelix.core.ArchiveDirections
import com.lornelix.core.ui.files.archive.details.ArchiveDetailsArgs

/**
 * Navigation directions from the archive list screen.
 */
class ArchiveDestinations {
    companion object {
        /**
         * Each builder hands its arguments to the matching ArchiveDirections action unchanged, so
         * argument names and types must stay in step with those actions.
         */
        internal fun toRootDestination(): NavDirections {
            return ArchiveDirections.toRootDestination()
        }

        /**
         * Navigates to a subdirectory.
         */
        internal fun toListDestination(directory: String? = null): NavDirections {
            return ArchiveDirections.toListDestination(directory)
        }

        /**
         * Navigates to a file.
         */
        internal fun toFileDestination(fileName: String): NavDirections {
            return ArchiveDirections.toFileDestination(fileName)
        }


        /**
         * Navigates to view archive details.
         */
        internal fun toDetailsDestination(detailsArgs: ArchiveDetailsArgs): NavDirections {
            return ArchiveDirections.toDetailsDestination(detailsArgs)
        }

        /**
         * Navigate to view notes.
         */
        internal fun toNotesDestination(notes: String): NavDirections {
            return ArchiveDirections.toNotesDestination(notes)
        }

        /**
         * Navigate to view tags.
         */
        internal fun toTagsDestination(tags: Array<String>): NavDirections {
            return ArchiveDirections.toTagsDestination(tags)
        }
    }
}
