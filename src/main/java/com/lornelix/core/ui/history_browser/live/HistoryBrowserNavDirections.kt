/*
 * Gathers the navigation actions for the history browser's live screen in the companion object of
 * a class that cannot be instantiated; each one forwards its argument to the matching
 * NavGraphDirections action and returns the NavDirections it builds.
 */
package com.lornelix.core.ui.history_browser.live

import androidx.navigation.NavDirections
import com.lornelix.core.NavGraphDirections
import com.lornelix.core.ui.files.archive.FilesTabType
import com.lornelix.core.ui.files.downloads.DownloadsTabType
import com.lornelix.core.ui.history_browser.components.HistoryBrowserFilterBottomSheetNavArgs
import com.lornelix.core.ui.history_browser.history.HistoryBrowserNavArgs

class HistoryBrowserNavDirections private constructor() {

    companion object {

        /**
         * Called with no argument, this opens the Files tab, and the downloads action below
         * likewise defaults to its Files tab.
         */
        fun toFilesTab(tabType: FilesTabType = FilesTabType.Files): NavDirections = NavGraphDirections.toFilesTab(tabType)

        fun toDownloadsTab(tabType: DownloadsTabType = DownloadsTabType.Files): NavDirections = NavGraphDirections.toDownloadsTab(tabType)

        fun toFilterBottomSheet(data: HistoryBrowserFilterBottomSheetNavArgs): NavDirections = NavGraphDirections.toFilterBottomSheet(data)

        fun toHistoryBrowser(data: HistoryBrowserNavArgs): NavDirections = NavGraphDirections.toHistoryBrowser(data)

        fun toLiveStream(data: LiveStreamNavArgs): NavDirections = NavGraphDirections.toLiveStream(data)

    }
}
