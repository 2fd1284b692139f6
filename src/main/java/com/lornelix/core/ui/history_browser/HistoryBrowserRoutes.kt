/*
 * Builds navigation destinations for the history browser. Each function passes its argument
 * straight to the matching NavGraphDirections call and returns the NavDirections for the caller to
 * navigate with.
 */
package com.lornelix.core.ui.history_browser

import androidx.navigation.NavDirections
import com.lornelix.core.NavGraphDirections
import com.lornelix.core.ui.files.archive.FilesTabType
import com.lornelix.core.ui.files.downloads.DownloadsTabType
import com.lornelix.core.ui.history_browser.components.HistoryBrowserFilterBottomSheetNavArgs
import com.lornelix.core.ui.history_browser.history.HistoryBrowserNavArgs
import com.lornelix.core.ui.history_browser.live.LiveStreamNavArgs

/**
 * Routes and creation of destinations within the HistoryBrowser
 */
class HistoryBrowserRoutes {

    companion object Factory {
        /**
         * With no argument this opens the Files tab; downloadsRoute likewise defaults to its Files
         * tab.
         */
        fun filesRoute(tabType: FilesTabType = FilesTabType.Files): NavDirections {
            val tabArgs = tabType
            return NavGraphDirections.toFiles(tabArgs)
        }

        fun downloadsRoute(tabType: DownloadsTabType = DownloadsTabType.Files): NavDirections {
            val tabArgs = tabType
            return NavGraphDirections.toDownloads(tabArgs)
        }

        /**
         * The filter, history and live routes take their nav-args objects as given, so callers
         * build and fill them first.
         */
        fun filterRoute(data: HistoryBrowserFilterBottomSheetNavArgs): NavDirections {
            return NavGraphDirections.toFilter(data)
        }

        fun historyRoute(data: HistoryBrowserNavArgs): NavDirections {
            return NavGraphDirections.toHistory(data)
        }

        fun liveRoute(data: LiveStreamNavArgs): NavDirections {
            return NavGraphDirections.toLive(data)
        }
    }
}
