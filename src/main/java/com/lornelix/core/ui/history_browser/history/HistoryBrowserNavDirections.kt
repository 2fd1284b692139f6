/*
 * Static helpers for the navigation actions available from the history browser, each forwarding to
 * the matching action in the shared NavGraphDirections. Each helper returns a NavDirections that
 * the caller hands to navigation. The files and downloads helpers default to their Files tab, so
 * callers can leave the tab out. The filter sheet, history browser and live stream helpers require
 * their own nav-args object.
 */
package com.lornelix.core.ui.history_browser.history

import androidx.navigation.NavDirections
import com.lornelix.core.NavGraphDirections
import com.lornelix.core.ui.files.archive.FilesTabType
import com.lornelix.core.ui.files.downloads.DownloadsTabType
import com.lornelix.core.ui.history_browser.components.HistoryBrowserFilterBottomSheetNavArgs
import com.lornelix.core.ui.history_browser.live.LiveStreamNavArgs

class HistoryBrowserNavDirections {
    companion object {
        fun actionToFiles(
            tabType: FilesTabType = FilesTabType.Files
        ): NavDirections = NavGraphDirections.actionToFiles(tabType)

        fun actionToDownloads(
            tabType: DownloadsTabType = DownloadsTabType.Files
        ): NavDirections = NavGraphDirections.actionToDownloads(tabType)

        fun actionToFilterBottomSheet(
            data: HistoryBrowserFilterBottomSheetNavArgs
        ): NavDirections = NavGraphDirections.actionToFilterBottomSheet(data)

        fun actionToHistoryBrowser(data: HistoryBrowserNavArgs): NavDirections = NavGraphDirections.actionToHistoryBrowser(data)

        fun actionToLiveStream(data: LiveStreamNavArgs): NavDirections = NavGraphDirections.actionToLiveStream(data)
    }
}
