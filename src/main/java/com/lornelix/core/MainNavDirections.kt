/*
 * Builds NavDirections for the main navigation graph. Companion factories either wrap a bare
 * action id in ActionOnlyNavDirections or return one of the nested data classes, which pair a
 * fixed action id with an argument Bundle. Each nested class builds its Bundle again on every read
 * of arguments. It picks putParcelable or putSerializable by checking at runtime which interface
 * the argument's declared type implements. The actions object adds further names that only
 * delegate to companion factories, and no state is shared between calls.
 */
package com.lornelix.core

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lornelix.core.model.layout.LayoutV3
import com.lornelix.core.ui.files.archive.FilesTabType
import com.lornelix.core.ui.files.downloads.DownloadsTabType
import com.lornelix.core.ui.more.view.MoreDialogFragmentArguments
import com.lornelix.core.ui.settings.camera.view.CameraSettingsHomeNavArgs
import java.io.Serializable

/**
 * The private constructor leaves the companion factories and the nested direction classes as the
 * only entry points.
 */
class MainNavDirections private constructor() {
    companion object {
        /**
         * @param tabType It is used for opening specific tab inside files tab layout
         * @see [com.lornelix.core.ui.files.archive.FilesTabType]
         */
        fun actionToArchive(tabType: FilesTabType = FilesTabType.Files): NavDirections =
            ActionToArchiveNavGraph(tabType)

        /**
         * The factories built on ActionOnlyNavDirections carry no arguments, so their destinations
         * receive an empty Bundle.
         */
        fun actionToCameraSettingsHome(): NavDirections =
            ActionOnlyNavDirections(R.id.actionToCameraSettingsHome)

        fun actionToCameraSettingsDetail(): NavDirections =
            ActionOnlyNavDirections(R.id.actionToCameraSettingsDetail)

        /**
         * There is no default here, unlike the archive and downloads factories. If
         * CameraSettingsHomeNavArgs were neither Parcelable nor Serializable, the failure would
         * come only when arguments is read, not when this is called.
         */
        fun actionToCameraSettings(data: CameraSettingsHomeNavArgs): NavDirections {
            return ActionToCameraSettingsNavGraph(data)
        }

        fun actionToDownloadsHome(): NavDirections = ActionOnlyNavDirections(R.id.action_open_downloadsHome)

        /**
         * @param tabType It is used for opening specific tab inside downloads archive tab layout
         * @see [com.lornelix.core.ui.files.downloads.DownloadsTabType]
         */
        fun actionToDownloads(tabType: DownloadsTabType = DownloadsTabType.Files): NavDirections = ActionToDownloadsNavGraph(tabType)

        fun actionToLayoutsHome(): NavDirections = ActionOnlyNavDirections(R.id.action_open_layoutsHome)

        fun actionToLayoutsDetail(): NavDirections = ActionOnlyNavDirections(R.id.action_open_layoutDetail)

        /**
         * nowLogIn defaults to false and is always written, so the destination finds the key even
         * when callers omit it.
         */
        fun actionToLayouts(
            nowLogIn: Boolean = false
        ): NavDirections = ActionToLayoutsNavGraph(nowLogIn)

        /**
         * Returns the same direction class as actionToLayouts, so for equal nowLogIn the two
         * results are equal under data class equality.
         */
        fun actionToLayoutsNavGraph(nowLogIn: Boolean = false): NavDirections = ActionToLayoutsNavGraph(nowLogIn)

        /** Opens the graph's main screen with a fresh back stack. */
        fun actionGlobalMainFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_mainFragment)

        fun actionToMapHome(): NavDirections = ActionOnlyNavDirections(R.id.action_open_mapHome)

        /**
         * With no layout the direction is still built, and its Bundle then carries a null layout.
         */
        fun actionToMap(
            layout: LayoutV3? = null
        ): NavDirections = ActionToMapFragment(layout)

        fun actionToMoreDialog(moreArguments: MoreDialogFragmentArguments): NavDirections =
            ActionToMoreDialog(moreArguments)

        /**
         * Every settings factory names an R.id constant, so removing one of these actions from the
         * graph resources breaks compilation here.
         */
        fun actionToSettingsOne(): NavDirections = ActionOnlyNavDirections(R.id.action_tab1ToTab1Two)

        fun actionToSettingsTwo(): NavDirections = ActionOnlyNavDirections(R.id.action_open_tab2)

        fun actionToSettingsThree(): NavDirections = ActionOnlyNavDirections(R.id.action_open_tab3)

        fun actionToSettingsFour(): NavDirections = ActionOnlyNavDirections(R.id.action_open_tab4)

        fun actionToSettingsFive(): NavDirections = ActionOnlyNavDirections(R.id.action_open_tab5)

        fun actionToSettingsSix(): NavDirections = ActionOnlyNavDirections(R.id.action_open_tab6)

        fun actionToSettingsSeven(): NavDirections = ActionOnlyNavDirections(R.id.actionToSettingsSeven)

        /** The notification history. */
        fun notifications(): NavDirections = ActionOnlyNavDirections(R.id.action_open_notifications)
    }

    /**
     * Named routes of the main graph; each is the action of the factory it returns.
     */
    object actions {
        /** A reseller's first screen (after sign-in as master, after switching back): its dashboard. */
        fun home(): NavDirections = actionToSettingsThree()

        /**
         * Delegates to actionToCameraSettingsDetail, so it uses that action id and passes no
         * arguments.
         */
        fun businessPortal(): NavDirections = actionToCameraSettingsDetail()
    }

    /**
     * Data class equality over tabType means two archive directions for the same tab compare
     * equal.
     */
    data class ActionToArchiveNavGraph(
        val tabType: FilesTabType = FilesTabType.Files,
    ) : NavDirections {
        /**
         * The action id is the same for every instance, so only the arguments differ between
         * instances.
         */
        override val actionId: Int = R.id.action_open_archiveNavGraph

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                // A new Bundle on each read means a caller can change the result without affecting
                // later reads.
                val result = Bundle()
                // The check is on the declared class, not the value, so every instance takes the
                // same branch, and Parcelable wins when a type implements both interfaces.
                if (Parcelable::class.java.isAssignableFrom(FilesTabType::class.java)) {
                    result.putParcelable("tabType", this.tabType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FilesTabType::class.java)) {
                    // tabType is passed here without a cast, which compiles only because
                    // FilesTabType is Serializable, so one of the two branches always runs and the
                    // key is always set.
                    result.putSerializable("tabType", this.tabType)
                }
                return result
            }
    }

    data class ActionToCameraSettingsNavGraph(
        val data: CameraSettingsHomeNavArgs,
    ) : NavDirections {
        override val actionId: Int = R.id.action_open_cameraSettingsNavGraph

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                val result = Bundle()
                // Reading arguments throws here when the type is neither Parcelable nor
                // Serializable. A missing "data" key would only surface later, in the destination.
                if (Parcelable::class.java.isAssignableFrom(CameraSettingsHomeNavArgs::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CameraSettingsHomeNavArgs::class.java)) {
                    result.putSerializable("data", this.data as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        "${CameraSettingsHomeNavArgs::class.java.getName()} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    data class ActionToDownloadsNavGraph(
        val tabType: DownloadsTabType = DownloadsTabType.Files,
    ) : NavDirections {
        override val actionId: Int = R.id.action_open_downloadsNavGraph

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                val result = Bundle()
                // Same rule as the archive direction: DownloadsTabType reaches putSerializable
                // uncast, so it is Serializable and "tabType" is always written.
                if (Parcelable::class.java.isAssignableFrom(DownloadsTabType::class.java)) {
                    result.putParcelable("tabType", this.tabType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DownloadsTabType::class.java)) {
                    result.putSerializable("tabType", this.tabType)
                }
                return result
            }
    }

    data class ActionToLayoutsNavGraph(
        val nowLogIn: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.action_open_layouts

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                val result = Bundle()
                // A primitive needs no type check; for example, actionToLayouts() yields a Bundle
                // holding nowLogIn=false.
                result.putBoolean("nowLogIn", this.nowLogIn)
                return result
            }
    }

    data class ActionToMapFragment(
        val layout: LayoutV3? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.action_open_map

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LayoutV3::class.java)) {
                    // The nullable cast lets a null layout through without a ClassCastException,
                    // and null is then stored under "layout".
                    result.putParcelable("layout", this.layout as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LayoutV3::class.java)) {
                    // There is no else branch, so if LayoutV3 were neither Parcelable nor
                    // Serializable the Bundle would simply lack "layout".
                    result.putSerializable("layout", this.layout as Serializable?)
                }
                return result
            }
    }

    data class ActionToMoreDialog(
        val moreArguments: MoreDialogFragmentArguments,
    ) : NavDirections {
        /**
         * Like the camera settings direction, this one has no default argument and fails on
         * reading arguments rather than on construction.
         */
        override val actionId: Int = R.id.actionToMoreDialog

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(MoreDialogFragmentArguments::class.java)) {
                    result.putParcelable("moreArguments", this.moreArguments as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MoreDialogFragmentArguments::class.java)) {
                    result.putSerializable("moreArguments", this.moreArguments as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        "${MoreDialogFragmentArguments::class.java.getName()} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }
}
