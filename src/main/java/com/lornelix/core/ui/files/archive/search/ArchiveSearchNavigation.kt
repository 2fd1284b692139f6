/*
 * Wraps ArchiveDirections builders in companion factories that return navigation directions from a
 * query, file name, tags, notes or details arguments, or none for empty(); each passes its
 * argument through unchanged.
 */
package com.lornelix.core.ui.files.archive.search

import com.lornelix.core.ArchiveDirections
import com.lornelix.core.ui.files.archive.details.ArchiveDetailsArgs

class ArchiveSearchNavigation {

    companion object {

        /**
         * With no argument the query is null, and that null goes to archiveList as is.
         */
        fun fromQuery(query: String? = null) =
            ArchiveDirections.archiveList(query)


        fun fromFileName(fileName: String) =
            ArchiveDirections.fileName(fileName)

        fun fromTags(tags: Array<String>) =
            ArchiveDirections.addCameraTags(tags)

        fun fromNotes(notes: String) =
            ArchiveDirections.notes(notes)

        fun fromDetailsArgs(detailsArgs: ArchiveDetailsArgs) =
            ArchiveDirections.archiveDetails(detailsArgs)

        fun empty() = ArchiveDirections.defaultAction()
    }
}
