/*
 * Wraps the generated MainNavDirections calls in a companion object, so callers write
 * WelcomeNavigation.toX() and get back whatever the matching MainNavDirections call returns. Each
 * function passes its argument through unchanged and adds no state or call order of its own.
 */
package com.lornelix.core.ui.login.welcome

import com.lornelix.core.MainNavDirections
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.ui.files.archive.FilesTabType
import com.lornelix.core.ui.files.downloads.DownloadsTabType
import com.lornelix.core.ui.more.view.MoreDialogFragmentArguments
import com.lornelix.core.ui.settings.camera.view.CameraSettingsHomeNavArgs

class WelcomeNavigation {
    companion object Actions {
        fun toFilesTab(tabType: FilesTabType = FilesTabType.Files) = MainNavDirections.toFilesTab(tabType)

        fun toDownloadsTab(tabType: DownloadsTabType = DownloadsTabType.Files) = MainNavDirections.toDownloadsTab(tabType)

        /**
         * The flag defaults to false and is the single argument passed to actionToLayoutsNavGraph.
         */
        fun toToggle(isUserPreference: Boolean = false) = MainNavDirections.actionToLayoutsNavGraph(isUserPreference)

        /**
         * The default null layout is passed on to actionToLayout as it is.
         */
        fun toLayout(currentLayout: LayoutV3? = null) = MainNavDirections.actionToLayout(currentLayout)

        fun toDashboard() = MainNavDirections.toDashboard()

        fun toLiveView() = MainNavDirections.toLiveView()

        fun toCameraSettings(data: CameraSettingsHomeNavArgs) = MainNavDirections.toCameraSettings(data)

        fun toHelp() = MainNavDirections.toHelp()

        fun toSearch() = MainNavDirections.toSearch()

        fun toNotifications() = MainNavDirections.toNotifications()

        fun toAbout() = MainNavDirections.toAbout()

        fun toMoreDialog(moreArguments: MoreDialogFragmentArguments) = MainNavDirections.toMoreDialog(moreArguments)

        fun toPlayback() = MainNavDirections.toPlayback()

        fun toMap() = MainNavDirections.toMap()

        fun toProfile() = MainNavDirections.toProfile()

        fun toSupport() = MainNavDirections.toSupport()

        fun toLogin() = MainNavDirections.toLogin()

        fun toLogout() = MainNavDirections.toLogout()

        fun toWelcome() = MainNavDirections.toWelcome()
    }
}
