/*
 * Each function in the companion object returns directions to one destination of the main
 * navigation graph and passes its arguments through to MainNavDirections unchanged. The functions
 * keep no state, so they can be called in any order and as often as needed.
 */
package com.lornelix.core.ui.login.view

import c4.NavDirections
import com.lornelix.core.MainNavDirections
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.ui.files.archive.FilesTabType
import com.lornelix.core.ui.files.downloads.DownloadsTabType
import com.lornelix.core.ui.more.view.MoreDialogFragmentArguments
import com.lornelix.core.ui.settings.camera.view.CameraSettingsHomeNavArgs

class LoginNavigation {
    // Forwards to the app-wide navigation directions
    companion object {
        fun helpScreen(): NavDirections = MainNavDirections.helpScreen()
        fun supportScreen(): NavDirections = MainNavDirections.supportScreen()
        fun termsScreen(): NavDirections = MainNavDirections.termsScreen()
        fun aboutScreen(): NavDirections = MainNavDirections.aboutScreen()
        /**
         * Unlike most entries here, this builds the action class directly instead of calling a
         * helper function, and it passes isWelcomeScreen, which is false unless the caller sets
         * it, into the layouts graph action.
         */
        fun environmentScreen(isWelcomeScreen: Boolean = false): NavDirections = MainNavDirections.ActionToLayoutsNavGraph(isWelcomeScreen)
        fun logoutScreen(): NavDirections = MainNavDirections.logoutScreen()
        /**
         * When the caller gives no layout, the map action is built with a null layout.
         */
        fun layoutScreen(layoutV3: LayoutV3? = null): NavDirections = MainNavDirections.ActionToMapFragment(layoutV3)
        fun homeScreen(): NavDirections = MainNavDirections.homeScreen()
        /**
         * Uses the Files tab type when the caller does not name one.
         */
        fun filesScreen(tabType: FilesTabType = FilesTabType.Files): NavDirections = MainNavDirections.filesScreen(tabType)
        /**
         * Unlike the screens above, this one has no default argument, so the caller must build the
         * settings argument object first.
         */
        fun cameraSettingsScreen(data: CameraSettingsHomeNavArgs): NavDirections = MainNavDirections.cameraSettingsScreen(data)
        fun moreScreen(moreArguments: MoreDialogFragmentArguments): NavDirections = MainNavDirections.moreScreen(moreArguments)
        fun settingsScreen(): NavDirections = MainNavDirections.settingsScreen()
        fun accountScreen(): NavDirections = MainNavDirections.accountScreen()
        fun notificationsScreen(): NavDirections = MainNavDirections.notificationsScreen()
        fun profileScreen(): NavDirections = MainNavDirections.profileScreen()
        fun sitesScreen(): NavDirections = MainNavDirections.sitesScreen()
        fun feedbackScreen(): NavDirections = MainNavDirections.feedbackScreen()
        fun licenseScreen(): NavDirections = MainNavDirections.licenseScreen()
        /**
         * Same default as filesScreen, but with the downloads tab type Files.
         */
        fun downloadsScreen(tabType: DownloadsTabType = DownloadsTabType.Files): NavDirections = MainNavDirections.downloadsScreen(tabType)
    }
}
