/*
 * Provides factory functions that return NavDirections for the app's main navigation graph. Each
 * one delegates to MainNavDirections and passes its arguments through unchanged, so VSP code can
 * get directions from one place and hand them to a NavController.
 */
package com.lornelix.core.ui.vsp

import androidx.navigation.NavDirections
import com.lornelix.core.MainNavDirections
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.ui.files.archive.FilesTabType
import com.lornelix.core.ui.files.downloads.DownloadsTabType
import com.lornelix.core.ui.more.view.MoreDialogFragmentArguments
import com.lornelix.core.ui.settings.camera.view.CameraSettingsHomeNavArgs

/**
 * Navigation directions used by VSP UI code, delegating to [MainNavDirections].
 */
class VspRoutes {

    /**
     * Because the companion is named, Kotlin calls read as VspRoutes.filesRoute(), and Java calls
     * go through VspRoutes.VspRouteFactory.
     */
    companion object VspRouteFactory {

        /**
         * With no argument, the Files tab is selected.
         */
        fun filesRoute(tabType: FilesTabType = FilesTabType.Files): NavDirections {
            return MainNavDirections.filesRoute(tabType)
        }

        fun archiveRoute(): NavDirections = MainNavDirections.archiveRoute()

        fun cameraRoute(): NavDirections {
            return MainNavDirections.cameraRoute()
        }

        /**
         * The caller must supply the camera settings arguments, since there is no default.
         */
        fun cameraSettingsRoute(data: CameraSettingsHomeNavArgs): NavDirections {
            return MainNavDirections.cameraSettingsRoute(data)
        }

        fun alertsRoute(): NavDirections = MainNavDirections.alertsRoute()

        /**
         * With no argument, the downloads screen opens on its Files tab.
         */
        fun downloadsRoute(tabType: DownloadsTabType = DownloadsTabType.Files): NavDirections =
            MainNavDirections.downloadsRoute(tabType)

        fun liveRoute(): NavDirections = MainNavDirections.liveRoute()

        fun playbackRoute(): NavDirections = MainNavDirections.playbackRoute()

        /**
         * Builds the ActionToLayoutsNavGraph action directly, with nowLogIn defaulting to false.
         */
        fun flagRoute(nowLogIn: Boolean = false): NavDirections = MainNavDirections.ActionToLayoutsNavGraph(nowLogIn)

        fun settingsRoute(): NavDirections = MainNavDirections.settingsRoute()

        /**
         * Builds ActionToMapFragment directly, and a null layout is passed on as the map
         * fragment's argument.
         */
        fun layoutRoute(layout: LayoutV3? = null): NavDirections = MainNavDirections.ActionToMapFragment(layout)

        /**
         * The more-dialog arguments are required and are forwarded as given.
         */
        fun moreRoute(moreArguments: MoreDialogFragmentArguments): NavDirections =
            MainNavDirections.moreRoute(moreArguments)

        fun profileRoute(): NavDirections = MainNavDirections.profileRoute()

        fun helpRoute(): NavDirections = MainNavDirections.helpRoute()

        fun logoutRoute(): NavDirections = MainNavDirections.logoutRoute()

        fun aboutRoute(): NavDirections = MainNavDirections.aboutRoute()

        fun supportRoute(): NavDirections = MainNavDirections.supportRoute()

        fun onboardingRoute(): NavDirections = MainNavDirections.onboardingRoute()

        fun notificationsRoute(): NavDirections = MainNavDirections.notificationsRoute()
    }
}
