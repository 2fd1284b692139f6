/*
 * Gathers the navigation actions available from the filter bottom sheet. Each function passes its
 * argument unchanged to the matching NavGraphDirections function, so every destination here is a
 * graph-wide action rather than one local to this sheet. The private constructor leaves the
 * companion functions as the only way in.
 */
package com.lornelix.core.ui.history_browser.components

import androidx.navigation.NavDirections
import com.lornelix.core.NavGraphDirections
import com.lornelix.core.ui.files.archive.FilesTabType
import com.lornelix.core.ui.files.downloads.DownloadsTabType
import com.lornelix.core.ui.history_browser.history.HistoryBrowserNavArgs
import com.lornelix.core.ui.history_browser.live.LiveStreamNavArgs

class HistoryBrowserFilterBottomSheetDirections private constructor() {
    companion object {
        /**
         * With no argument, this opens the files screen on FilesTabType.Files; the downloads
         * action below also defaults to its Files tab.
         */
        fun filesTabDirection(
            tabType: FilesTabType = FilesTabType.Files,
        ): NavDirections{
            return NavGraphDirections.filesTabDirection(tabType)
        }

        fun downloadsTabDirection(
            tabType: DownloadsTabType = DownloadsTabType.Files,
        ): NavDirections{
            return NavGraphDirections.downloadsTabDirection(tabType)
        }

        /**
         * This also lets the sheet open another copy of itself with new arguments.
         */
        fun historyBrowserFilterBottomSheetDirection(
            data: HistoryBrowserFilterBottomSheetNavArgs,
        ): NavDirections{
            return NavGraphDirections.historyBrowserFilterBottomSheetDirection(data)
        }

        fun historyBrowserDirection(
            data: HistoryBrowserNavArgs,
        ): NavDirections{
            return NavGraphDirections.historyBrowserDirection(data)
        }

        fun liveStreamDirection(
            data: LiveStreamNavArgs,
        ): NavDirections{
            return NavGraphDirections.liveStreamDirection(data)
        }

    }
}
