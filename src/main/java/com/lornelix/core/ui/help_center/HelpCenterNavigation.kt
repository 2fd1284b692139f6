/*
 * Builds NavDirections for destinations reached from the help center, each by a single call into
 * MainNavDirections: most go through its actions object, while the layouts and map ones construct
 * action classes directly. Parameters are passed through unchanged, and defaults let callers omit
 * the tab type, layout or flag.
 */
package com.lornelix.core.ui.help_center

import androidx.navigation.NavDirections
import com.lornelix.core.MainNavDirections
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.ui.files.archive.FilesTabType
import com.lornelix.core.ui.files.downloads.DownloadsTabType
import com.lornelix.core.ui.more.view.MoreDialogFragmentArguments
import com.lornelix.core.ui.settings.camera.view.CameraSettingsHomeNavArgs

public class HelpCenterNavigation {

    /**
     * Members live in the companion object, so callers use them on the class name without making
     * an instance.
     */
    public companion object {

        /**
         * With no argument the Files tab is chosen; downloadsTab below follows the same rule.
         */
        public fun filesTab(
            tabType: FilesTabType = FilesTabType.Files,
        ): NavDirections = MainNavDirections.actions.filesTab(tabType)

        public fun downloadsTab(
            tabType: DownloadsTabType = DownloadsTabType.Files,
        ): NavDirections = MainNavDirections.actions.downloadsTab(tabType)

        /**
         * Despite its name this leads to the layouts nav graph, handing the flag on; it is false
         * unless given.
         */
        public fun cookieDirections(
            un: Boolean = false
        ): NavDirections = MainNavDirections.ActionToLayoutsNavGraph(un)

        /**
         * Leads to the map fragment; layout stays null when omitted, so the destination gets no
         * layout.
         */
        public fun layoutDirections(
            layout: LayoutV3? = null
        ): NavDirections = MainNavDirections.ActionToMapFragment(layout)

        public fun cameraSettingsDirections(
            data: CameraSettingsHomeNavArgs
        ): NavDirections = MainNavDirections.actions.cameraSettingsDirections(data)

        public fun homeDirections(): NavDirections =
            MainNavDirections.actions.homeDirections()

        public fun liveDirections(): NavDirections =
            MainNavDirections.actions.liveDirections()

        public fun archiveDirections(): NavDirections =
            MainNavDirections.actions.archiveDirections()

        public fun notificationsDirections(): NavDirections =
            MainNavDirections.actions.notificationsDirections()

        public fun profileDirections(): NavDirections =
            MainNavDirections.actions.profileDirections()

        public fun helpDirections(): NavDirections =
            MainNavDirections.actions.helpDirections()

        /**
         * Callers must build the More dialog arguments themselves, since the parameter has no
         * default.
         */
        public fun moreDirections(moreArguments: MoreDialogFragmentArguments): NavDirections =
            MainNavDirections.actions.moreDirections(moreArguments)

        public fun settingsDirections(): NavDirections =
            MainNavDirections.actions.settingsDirections()

        public fun mapDirections(): NavDirections =
            MainNavDirections.actions.mapDirections()

        public fun eventsDirections(): NavDirections =
            MainNavDirections.actions.eventsDirections()

        public fun playbackDirections(): NavDirections =
            MainNavDirections.actions.playbackDirections()

        public fun accountDirections(): NavDirections =
            MainNavDirections.actions.accountDirections()

        public fun supportDirections(): NavDirections =
            MainNavDirections.actions.supportDirections()

        public fun aboutDirections(): NavDirections =
            MainNavDirections.actions.aboutDirections()
    }
}
