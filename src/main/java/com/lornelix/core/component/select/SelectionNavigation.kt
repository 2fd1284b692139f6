/*
 * Gathers factory functions that each return the navigation action MainNavDirections builds for
 * one destination, so callers pick a screen with a single call on SelectionNavigation. Every
 * function only forwards its arguments; the run block adds nothing beyond evaluating that one
 * call.
 */
package com.lornelix.core.component.select

import c4.NavDirections
import com.lornelix.core.MainNavDirections
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.ui.files.archive.FilesTabType
import com.lornelix.core.ui.files.downloads.DownloadsTabType
import com.lornelix.core.ui.more.view.MoreDialogFragmentArguments
import com.lornelix.core.ui.settings.camera.view.CameraSettingsHomeNavArgs

class SelectionNavigation {

    companion object {

        /**
         * Opens the Files tab unless the caller passes another FilesTabType.
         */
        fun toFiles(tabType: FilesTabType = FilesTabType.Files) = run { MainNavDirections.toFiles(tabType) }
        fun toLive() = run { MainNavDirections.toLive() }
        fun toPlayback() = run { MainNavDirections.toPlayback() }
        fun toCameraSettings(data: CameraSettingsHomeNavArgs) = run { MainNavDirections.toCameraSettings(data) }
        fun toRecordings() = run { MainNavDirections.toRecordings() }
        fun toDownloads(tabType: DownloadsTabType = DownloadsTabType.Files) = run { MainNavDirections.toDownloads(tabType) }
        fun toSites() = run { MainNavDirections.toSites() }
        fun toUsers() = run { MainNavDirections.toUsers() }
        /**
         * Unlike its neighbours, this function constructs the action class directly. nowLogIn
         * defaults to false, and the declared NavDirections return type hides the concrete class
         * from callers.
         */
        fun toToggle(nowLogIn: Boolean = false): NavDirections = run { MainNavDirections.ActionToLayoutsNavGraph(nowLogIn) }
        fun toAlerts() = run { MainNavDirections.toAlerts() }
        /**
         * A null layout, which is the default, is passed through unchanged to ActionToMapFragment.
         */
        fun toLayout(layout: LayoutV3? = null): NavDirections = run { MainNavDirections.ActionToMapFragment(layout) }
        fun toMore(moreArguments: MoreDialogFragmentArguments) = run { MainNavDirections.toMore(moreArguments) }

        fun toMaps() = run { MainNavDirections.toMaps() }
        fun toSchedules() = run { MainNavDirections.toSchedules() }
        fun toDevices() = run { MainNavDirections.toDevices() }
        fun toReports() = run { MainNavDirections.toReports() }
        fun toProfile() = run { MainNavDirections.toProfile() }
        fun toHelp() = run { MainNavDirections.toHelp() }
        fun toAbout() = run { MainNavDirections.toAbout() }

    }

}
