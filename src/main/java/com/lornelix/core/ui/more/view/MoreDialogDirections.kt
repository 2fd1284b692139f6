/*
 * Builds navigation directions for the screens the more dialog can open, each by handing its
 * arguments straight to the matching factory on MainNavDirections and returning the NavDirections
 * it gives back. The methods keep no state and can be called in any order, and callers pass the
 * result to a navigation controller.
 */
package com.lornelix.core.ui.more.view

import androidx.navigation.NavDirections
import com.lornelix.core.MainNavDirections
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.ui.files.archive.FilesTabType
import com.lornelix.core.ui.files.downloads.DownloadsTabType
import com.lornelix.core.ui.settings.camera.view.CameraSettingsHomeNavArgs

class MoreDialogDirections {
    companion object {
        /**
         * Leaving the tab out selects FilesTabType.Files, and downloadsTab below does the same
         * with DownloadsTabType.Files.
         */
        fun filesTab(tabType: FilesTabType = FilesTabType.Files): NavDirections = MainNavDirections.filesTab(tabType = tabType)

        fun cameraList(): NavDirections = MainNavDirections.cameraList()

        fun dashboard(): NavDirections = MainNavDirections.dashboard()

        fun cameraSettings(data: CameraSettingsHomeNavArgs): NavDirections = MainNavDirections.cameraSettings(data)

        fun home(): NavDirections = MainNavDirections.home()

        fun downloadsTab(tabType: DownloadsTabType = DownloadsTabType.Files): NavDirections = MainNavDirections.downloadsTab(tabType = tabType)

        fun notifications(): NavDirections = MainNavDirections.notifications()

        fun help(): NavDirections = MainNavDirections.help()

        /**
         * The name differs from the target: this goes through the action into the layouts graph,
         * with nowLogIn false unless given.
         */
        fun settingsToggle(nowLogIn: Boolean = false): NavDirections = MainNavDirections.actionToLayoutsNavGraph(nowLogIn = nowLogIn)

        fun profile(): NavDirections = MainNavDirections.profile()

        /**
         * Uses the map fragment action, and a null layout, the default, is passed on as is.
         */
        fun layout(layout: LayoutV3? = null): NavDirections = MainNavDirections.actionToMapFragment(layout = layout)

        fun more(moreArguments: MoreDialogFragmentArguments): NavDirections = MainNavDirections.more(moreArguments = moreArguments)

        fun logout(): NavDirections = MainNavDirections.logout()

        fun about(): NavDirections = MainNavDirections.about()

        fun legal(): NavDirections = MainNavDirections.legal()

        fun support(): NavDirections = MainNavDirections.support()

        fun feedback(): NavDirections = MainNavDirections.feedback()

        fun privacy(): NavDirections = MainNavDirections.privacy()

        fun terms(): NavDirections = MainNavDirections.terms()
    }
}
