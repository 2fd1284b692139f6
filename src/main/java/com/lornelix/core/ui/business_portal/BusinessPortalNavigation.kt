/*
 * Builds the NavDirections for the destinations reachable from the business portal, and holds no
 * state. Each factory delegates to the generated MainNavDirections. Most factories go through its
 * actions object, while withFlag and layout construct action classes directly. Because the
 * functions sit in a named companion, callers use them as BusinessPortalNavigation.filesTab()
 * without creating an instance.
 */
package com.lornelix.core.ui.business_portal

import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.ui.files.archive.FilesTabType
import com.lornelix.core.ui.files.downloads.DownloadsTabType
import com.lornelix.core.ui.more.view.MoreDialogFragmentArguments
import com.lornelix.core.ui.settings.camera.view.CameraSettingsHomeNavArgs
import com.lornelix.core.MainNavDirections
import androidx.navigation.NavDirections

class BusinessPortalNavigation {
    companion object NavigationFactory {
        /**
         * The tab type defaults to FilesTabType.Files, so a call to filesTab() with no argument
         * opens the Files tab.
         */
        fun filesTab(tabType: FilesTabType = FilesTabType.Files): NavDirections {
            return MainNavDirections.actions.filesTab(tabType)
        }

        fun offline(): NavDirections {
            return MainNavDirections.actions.offline()
        }

        fun live(): NavDirections {
            return MainNavDirections.actions.live()
        }

        /**
         * The camera settings arguments are passed unchanged to the generated action.
         */
        fun cameraSettings(data: CameraSettingsHomeNavArgs): NavDirections {
            return MainNavDirections.actions.cameraSettings(data)
        }

        fun playback(): NavDirections {
            return MainNavDirections.actions.playback()
        }

        /**
         * The tab type defaults to DownloadsTabType.Files when the caller gives none.
         */
        fun downloadsTab(tabType: DownloadsTabType = DownloadsTabType.Files): NavDirections {
            return MainNavDirections.actions.downloadsTab(tabType)
        }

        fun search(): NavDirections {
            return MainNavDirections.actions.search()
        }

        fun events(): NavDirections {
            return MainNavDirections.actions.events()
        }

        /**
         * nowLogIn defaults to false and is handed straight to the layouts graph action.
         */
        fun withFlag(nowLogIn: Boolean = false): NavDirections {
            return MainNavDirections.ActionToLayoutsNavGraph(nowLogIn)
        }

        fun devices(): NavDirections {
            return MainNavDirections.actions.devices()
        }

        /**
         * The layout is nullable and defaults to null, and a null value is passed through to the
         * map action as is.
         */
        fun layout(layout: LayoutV3? = null): NavDirections {
            return MainNavDirections.ActionToMapFragment(layout)
        }

        /**
         * The more dialog arguments are forwarded unchanged.
         */
        fun more(moreArguments: MoreDialogFragmentArguments): NavDirections {
            return MainNavDirections.actions.more(moreArguments)
        }

        fun users(): NavDirections {
            return MainNavDirections.actions.users()
        }

        fun sites(): NavDirections {
            return MainNavDirections.actions.sites()
        }

        fun alerts(): NavDirections {
            return MainNavDirections.actions.alerts()
        }

        fun reports(): NavDirections {
            return MainNavDirections.actions.reports()
        }

        fun maps(): NavDirections {
            return MainNavDirections.actions.maps()
        }

        fun settings(): NavDirections {
            return MainNavDirections.actions.settings()
        }

        fun help(): NavDirections {
            return MainNavDirections.actions.help()
        }
    }
}
