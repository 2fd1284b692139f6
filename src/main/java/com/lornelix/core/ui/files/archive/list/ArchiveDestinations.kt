package com.lornelix.core.ui.files.archive.list

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lornelix.core.R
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
            return ArchiveDirections.defaultAction()
        }

        /**
         * Navigates to a subdirectory.
         */
        internal fun toListDestination(directory: String? = null): NavDirections {
            return ArchiveDirections.archiveList(directory)
        }

        /**
         * Navigates to a file.
         */
        internal fun toFileDestination(fileName: String): NavDirections {
            return ArchiveDirections.fileName(fileName)
        }


        /**
         * Navigates to view archive details.
         */
        internal fun toDetailsDestination(detailsArgs: ArchiveDetailsArgs): NavDirections {
            return ArchiveDirections.archiveDetails(detailsArgs)
        }

        /**
         * Navigate to view notes.
         */
        internal fun toNotesDestination(notes: String): NavDirections {
            return ArchiveDirections.notes(notes)
        }

        /**
         * Navigate to view tags.
         */
        /** Navigates to the archive's file search. */
        internal fun toSearchDestination(): NavDirections = ActionOnlyNavDirections(R.id.actionToArchiveFileSearchFragment)

        internal fun toTagsDestination(tags: Array<String>): NavDirections {
            return ArchiveDirections.addCameraTags(tags)
        }
    }
}
