/*
 * Defines the global navigation actions to the archive and downloads graphs, the history browser
 * filter bottom sheet, the history browser screen and the live stream screen. Each action is a
 * data class implementing NavDirections, with a fixed actionId from R and an arguments getter that
 * builds a new Bundle on every read. That getter packs the single argument according to whether
 * its type is Parcelable or Serializable. The companion object exposes factories returning
 * NavDirections, plus aliases that forward to them unchanged.
 */
package com.lornelix.core

import android.os.Bundle
import android.os.Parcelable
import com.lornelix.core.ui.files.archive.FilesTabType
import com.lornelix.core.ui.files.downloads.DownloadsTabType
import com.lornelix.core.ui.history_browser.components.HistoryBrowserFilterBottomSheetNavArgs
import com.lornelix.core.ui.history_browser.history.HistoryBrowserNavArgs
import com.lornelix.core.ui.history_browser.live.LiveStreamNavArgs
import java.io.Serializable
import androidx.navigation.NavDirections

class NavGraphDirections {
    /**
     * Targets the archive graph, and tabType defaults to FilesTabType.Files. Two instances are
     * equal when their tabType is equal, because actionId is declared in the body and takes no
     * part in equals.
     */
    data class ActionToArchiveNavGraph(
        val tabType: FilesTabType = FilesTabType.Files,
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_archive_nav_graph

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Both branches store the value under key "tabType". If FilesTabType is neither
                // Parcelable nor Serializable, the Bundle comes back empty rather than throwing.
                // An enum passes the Serializable check, since java.lang.Enum implements
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(FilesTabType::class.java)) {
                    result.putParcelable("tabType", this.tabType as Parcelable)
                } else {
                    if (Serializable::class.java.isAssignableFrom(FilesTabType::class.java)) {
                        result.putSerializable("tabType", this.tabType as Serializable)
                    }
                }
                return result
            }
    }

    /**
     * This has the same shape as the archive action but targets the downloads graph, with
     * DownloadsTabType.Files as the default tab.
     */
    data class ActionToDownloadsNavGraph(
        val tabType: DownloadsTabType = DownloadsTabType.Files,
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_downloads_nav_graph

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The cast to a non-null Parcelable holds because tabType is not nullable. If
                // neither interface is present, no "tabType" entry is written.
                if (Parcelable::class.java.isAssignableFrom(DownloadsTabType::class.java)) {
                    result.putParcelable("tabType", this.tabType as Parcelable)
                } else {
                    if (Serializable::class.java.isAssignableFrom(DownloadsTabType::class.java)) {
                        result.putSerializable("tabType", this.tabType as Serializable)
                    }
                }
                return result
            }
    }

    /**
     * Carries the filter bottom sheet's arguments as one required object with no default, so every
     * caller must supply it.
     */
    data class ActionToHistoryBrowserFilterBottomSheet(
        val `data`: HistoryBrowserFilterBottomSheetNavArgs,
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_history_browser_filter_bottom_sheet

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Packs the value under key "data". If the type implements neither interface, this
                // getter throws UnsupportedOperationException on every read of arguments, not when
                // the action is constructed.
                if (Parcelable::class.java.isAssignableFrom(HistoryBrowserFilterBottomSheetNavArgs::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else {
                    if (Serializable::class.java.isAssignableFrom(HistoryBrowserFilterBottomSheetNavArgs::class.java)) {
                        result.putSerializable("data", this.data as Serializable)
                    } else {
                        throw UnsupportedOperationException(""
                                + HistoryBrowserFilterBottomSheetNavArgs::class.java.getName() +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                return result
            }
    }

    /**
     * Follows the same pattern as the filter bottom sheet action, with HistoryBrowserNavArgs under
     * key "data" for the history browser screen.
     */
    data class ActionToHistoryBrowserFragment(
        val `data`: HistoryBrowserNavArgs,
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_history_browser_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(HistoryBrowserNavArgs::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else {
                    if (Serializable::class.java.isAssignableFrom(HistoryBrowserNavArgs::class.java)) {
                        result.putSerializable("data", this.data as Serializable)
                    } else {
                        // The message names the class through getName(), which gives its fully
                        // qualified name, so the exception points at the type that lacks
                        // Parcelable or Serializable.
                        throw UnsupportedOperationException(""
                                + HistoryBrowserNavArgs::class.java.getName() +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                return result
            }
    }

    /**
     * Opens the live stream screen with LiveStreamNavArgs under the same "data" key the history
     * browser action uses. The two actions differ only in actionId and argument type.
     */
    data class ActionToLiveStreamFragment(
        val `data`: LiveStreamNavArgs,
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_live_stream_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable wins when a type implements both interfaces, because the Serializable
                // branch is reached only in the else.
                if (Parcelable::class.java.isAssignableFrom(LiveStreamNavArgs::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else {
                    if (Serializable::class.java.isAssignableFrom(LiveStreamNavArgs::class.java)) {
                        result.putSerializable("data", this.data as Serializable)
                    } else {
                        throw UnsupportedOperationException(""
                                + LiveStreamNavArgs::class.java.getName() +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                return result
            }
    }

    /**
     * Factory functions return the NavDirections interface, so callers depend only on actionId
     * and arguments; the defaults mirror those of the data classes.
     */
    companion object {
        fun actionToDownloads(tabType: DownloadsTabType = DownloadsTabType.Files): NavDirections =
            NavGraphDirections.ActionToDownloadsNavGraph(tabType)

        fun actionToArchive(tabType: FilesTabType = FilesTabType.Files): NavDirections =
            NavGraphDirections.ActionToArchiveNavGraph(tabType)

        fun actionToHistoryBrowserFilterBottomSheet(data: HistoryBrowserFilterBottomSheetNavArgs):
                NavDirections = NavGraphDirections.ActionToHistoryBrowserFilterBottomSheet(data)

        fun actionToHistoryBrowserFragment(data: HistoryBrowserNavArgs): NavDirections =
                NavGraphDirections.ActionToHistoryBrowserFragment(data)

        fun actionToLiveStreamFragment(data: LiveStreamNavArgs): NavDirections =
                NavGraphDirections.ActionToLiveStreamFragment(data)

        // The same actions under the names the history browser's screens call them by.
        fun toFiles(tabType: FilesTabType = FilesTabType.Files) = actionToArchive(tabType)
        /**
         * These aliases forward to actionToArchive, so toFiles(), toFilesTab(), actionToFiles()
         * and filesTabDirection() produce equal actions for the same tab.
         */
        fun toFilesTab(tabType: FilesTabType = FilesTabType.Files) = actionToArchive(tabType)
        fun actionToFiles(tabType: FilesTabType = FilesTabType.Files) = actionToArchive(tabType)
        fun filesTabDirection(tabType: FilesTabType = FilesTabType.Files) = actionToArchive(tabType)
        /**
         * Each downloads alias keeps the Files default, so calling any of them without a tab gives
         * an action equal to actionToDownloads().
         */
        fun toDownloads(tabType: DownloadsTabType = DownloadsTabType.Files) = actionToDownloads(tabType)
        fun toDownloadsTab(tabType: DownloadsTabType = DownloadsTabType.Files) = actionToDownloads(tabType)
        fun downloadsTabDirection(tabType: DownloadsTabType = DownloadsTabType.Files) = actionToDownloads(tabType)
        /**
         * The filter, history and live aliases take a required argument and return the
         * NavDirections inferred from the forwarded call. The Bundle-packing rules and the
         * possible exception above apply to them as well.
         */
        fun toFilter(data: HistoryBrowserFilterBottomSheetNavArgs) = actionToHistoryBrowserFilterBottomSheet(data)
        fun toFilterBottomSheet(data: HistoryBrowserFilterBottomSheetNavArgs) = actionToHistoryBrowserFilterBottomSheet(data)
        fun actionToFilterBottomSheet(data: HistoryBrowserFilterBottomSheetNavArgs) = actionToHistoryBrowserFilterBottomSheet(data)
        fun historyBrowserFilterBottomSheetDirection(data: HistoryBrowserFilterBottomSheetNavArgs) =
            actionToHistoryBrowserFilterBottomSheet(data)
        fun toHistory(data: HistoryBrowserNavArgs) = actionToHistoryBrowserFragment(data)
        fun toHistoryBrowser(data: HistoryBrowserNavArgs) = actionToHistoryBrowserFragment(data)
        fun actionToHistoryBrowser(data: HistoryBrowserNavArgs) = actionToHistoryBrowserFragment(data)
        fun historyBrowserDirection(data: HistoryBrowserNavArgs) = actionToHistoryBrowserFragment(data)
        fun toLive(data: LiveStreamNavArgs) = actionToLiveStreamFragment(data)
        fun toLiveStream(data: LiveStreamNavArgs) = actionToLiveStreamFragment(data)
        fun actionToLiveStream(data: LiveStreamNavArgs) = actionToLiveStreamFragment(data)
        fun liveStreamDirection(data: LiveStreamNavArgs) = actionToLiveStreamFragment(data)
    }
}
