package com.lornelix.core.ui.more.view

import android.os.Parcelable
import com.lornelix.core.util.FirebaseEventsUtil
import kotlinx.parcelize.Parcelize

/**
 * @param [icon] an icon that will be rendered along the item
 * @param [title] title of the dialog menu item
 * @param [action] any given item type that has been defined in [MoreDialogAction]
 * @param [isVisible] the visibility of this list item based on this method's result
 * By default, the item is visible
 * @param [tracking] an [FirebaseEventsUtil.EventType] enum value attached to the item
 *
 * Bundles the information for a more dialog menu item.
 */
@Parcelize
data class MoreDialogItem(
    val icon: Int,
    val title: Int,
    val action: MoreDialogAction,
    val isVisible: () -> Boolean = { isVisibleByDefault() },
    val tracking: FirebaseEventsUtil.EventType? = null
) : Parcelable {

    // Helpers used as default values; each returns a constant true, so items omitting isVisible
    // always show.
    companion object {

        /**
         * The form the navigation items build, named by resource: title, icon, action and the
         * tracking event.
         */
        operator fun invoke(
            titleRes: Int,
            iconId: Int,
            action: MoreDialogAction,
            tracking: FirebaseEventsUtil.EventType? = null
        ) = MoreDialogItem(icon = iconId, title = titleRes, action = action, tracking = tracking)

        /**
         * By default, the item is visible
         */
        fun isVisibleByDefault(): Boolean {
            // The isVisible lambda parameter is not a Parcelable type, so parcelizing an item
            // depends on how the lambda is serialized rather than on this constant.
            return true
        }

        /**
         * By default, the item is enabled
         */
        fun isEnabledByDefault(): Boolean {
            // Nothing in MoreDialogItem takes this value.
            return true
        }
    }
}
